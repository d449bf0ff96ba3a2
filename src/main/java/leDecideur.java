import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.sound.SoundFile;

public class leDecideur extends PApplet {
  PImage bgImage;
  PImage titreImage;
  PImage ouiImage;
  PImage nonImage;
  SoundFile sound;
  SoundFile musiqueDeFond;
  String question = "";
  String placeholder = "Entrez votre question.";
  String reponse = "";
  boolean afficherReponse = false;
  boolean focus = false;
  int cursorTimer = 0;
  long dernierClic = 0;
  float baseTextSize;

  public void setup() {
    // Charger les images
    bgImage = loadImage("Background.jpg");
    titreImage = loadImage("Decideur.png");
    ouiImage = loadImage("oui.png");
    nonImage = loadImage("non.png");

    // Charger et jouer la musique de fond en boucle
    musiqueDeFond = new SoundFile(this, "singularite.wav");
    musiqueDeFond.loop();

    // Charger le son de réponse
    sound = new SoundFile(this, "reponse.wav");

    // Définir la taille de texte proportionnelle à la largeur de la fenêtre
    baseTextSize = width * 0.04f; // Proportion de la taille du texte par rapport à la largeur
    PFont font = createFont("Arial", baseTextSize);
    textFont(font);
  }

  public void draw() {
    // Dessiner l'image de fond
    background(bgImage);

    // Dessiner l'image du titre centrée
    imageMode(CENTER);
    image(titreImage, width / 2, height * 0.2f); // Centrer horizontalement et positionner à 20% de la hauteur

    // Dessiner une zone blanche transparente pour le texte
    fill(255, 255, 255, 150); // Blanc transparent avec 150 d'opacité
    rectMode(CENTER);
    rect(width / 2, height * 0.5f, width * 0.8f, 60, 15); // Largeur à 80% de la fenêtre, hauteur fixe, coins arrondis

    // Dessiner le texte de la question dans la première zone, centré
    fill(0);
    textAlign(CENTER, CENTER); // Centrer le texte horizontalement et verticalement
    // A focused empty box stays blank instead of showing the placeholder.
    if (question.equals("") && !focus) {
      text(placeholder, width / 2, height * 0.5f);
    } else {
      text(question, width / 2, height * 0.5f);
    }

    // Dessiner la réponse si nécessaire
    if (afficherReponse) {
      // Any answer other than "Oui" shows the "non" image.
      PImage reponseImage = reponse.equals("Oui") ? ouiImage : nonImage;
      image(reponseImage, width / 2, height - 150); // Centrer horizontalement et positionner en bas de la fenêtre
    }

    // Ajouter le texte de copyright et de version en bas
    textSize(12);
    textAlign(LEFT, BASELINE);
    fill(128);
    text("©2024 Studio Exemple / Jean Dupont", width / 2 - 60, height - 20);
    text("V-1.1", width / 2, height - 10);

    // Rétablir la taille de texte initiale
    textSize(baseTextSize);
  }

  public void keyPressed() {
    if (focus) {
      if (key == BACKSPACE && question.length() > 0) {
        question = question.substring(0, question.length() - 1);
      } else if (key == ENTER || key == RETURN) {
        reponseAleatoire();
        afficherReponse = true;
        // Dropping focus stops further typing until the box is clicked again. The question text is
        // kept.
        focus = false;
        sound.play();
      }
    }
  }

  public void keyTyped() {
    // Backspace and Enter fall below ' ', so they are never appended here and are handled in
    // keyPressed() instead.
    if (focus && (key >= ' ' && key <= '~' || key == 'é')) {
      question += key;
    }
  }

  public void mousePressed() {
    // Vérifier si le clic est dans la zone de texte
    float rectX = width / 2 - width * 0.8f / 2;
    float rectY = height * 0.5f - 30;
    // The hit area must match the box drawn in draw(): rectMode(CENTER) with height 60 puts its
    // top 30 px above the centre. At 1024 px wide it spans x 102.4 to 921.6.
    if (mouseX > rectX && mouseX < rectX + width * 0.8f && mouseY > rectY && mouseY < rectY + 60) {
      focus = true;
      cursorTimer = millis();
    } else {
      focus = false;
    }
  }

  public void reponseAleatoire() {
    // random(2) returns a float in [0, 2), so the cast gives 0 or 1.
    int choix = (int)random(2);
    reponse = (choix == 0) ? "Oui" : "Non";
  }

  public void settings() {
    // The size is set here because setup() reads width. 4% of 1024 gives a text size of 40.96.
    size(1024, 1024);
  }

  public static void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "leDecideur" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
