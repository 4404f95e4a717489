import processing.core.PApplet;
import processing.core.PImage;
import processing.serial.Serial;

public class Stinger_comp extends PApplet {

Serial port;
int x, y;          // Dim
int x1, y1;          // Menu
int x2, y2;          // MUTE
int x3, y3;          // HW opcje
int x4, y4;          // Volume Up
int x5, y5;          // Volume Down
int x6, y6;          // 7

int w1;            // Button x-lenght
int h1;            // Button y-lenght
int w6;            // Button x-lenght
int h6;            // Button y-lenght


int lock; //Flag odpowiadający za spadanie przycisku po kliknięciu

PImage bs;
PImage dw; //BTN Dim down
PImage dw1; //BTN Menu down
PImage dw2; //BTN Mute down
PImage dw3; //BTN HW_opcje down
PImage dw4; //BTN Vol up down
PImage dw5; //BTN Vol down down
PImage dw6; //BTN 7 down

public void setup()  {
 port = new Serial(this, "COM5", 115200);
 size(800,600);
 bs = loadImage("BG.jpg");
 dw = loadImage("DIM_down.jpg");
 dw1 = loadImage("MENU_down.jpg");
 dw2 = loadImage("MUTE_down.jpg");
 dw3 = loadImage("HW_down.jpg");
 dw4 = loadImage("VOL_UP_down.jpg");
 dw5 = loadImage("VOL_DOWN_down.jpg");
 dw6 = loadImage("7_down.jpg");
 
 w1 = 140; //Button x-lenght
 h1 = 50; //Button y-lenght
 
 w6 = 100; //Button x-lenght
 h6 = 90; //Button y-lenght
 // Dim
 x = 17;
 y = 472;
 
// Menu
  x1 = 167;
  y1 = 472;

// MUTE
  x2 = 321;
  y2 = 472;
  
// HW opcje 
 x3 = 471;
 y3 = 472;
 
 // VOL UP
 x4 = 170;
 y4 = 395;
 
 // VOL DOWN
 x5 = 321;
 y5 = 395;
 
 //7
 x6 = 682;
 y6 = 435;
 
 //Wyrenderowanie tła
 image(bs,0,0);
 
}

public void draw()  {
 //PRzyciski - 1 klawisz   
 if(mousePressed == true){
   // Bounds are inclusive, so Dim spans x 17..157 and y 472..522. A press outside every button
   // leaves lock unchanged.
   if (
   (mouseX >= x && mouseX <= x+w1) &&
   (mouseY >= y && mouseY <= y+h1))
   {
     // lock is 1 only after a release has been seen, so the image and the byte go out once per
     // press. Holding Dim sends '1' only on the first frame.
     if(lock == 1 ){
     // Pressed images are drawn at 0,0 and replace the whole window, like BG.jpg.
     image(dw,0,0);
     port.write('1');
     }
     // lock stays 0 until the mouse is released, which also keeps other buttons from firing during
     // the same press.
     lock = 0;     //lock(1)=PUSZCZONO | lock(0)=NIE puszczono   
   } 
   
   
 if (
   (mouseX >= x1 && mouseX <= x1+w1) &&
   (mouseY >= y1 && mouseY <= y1+h1))
   {
     if(lock == 1 ){
     image(dw1,0,0);
     port.write('3');
     }   
     lock = 0;     
   }   
   
   
 if (
   (mouseX >= x2 && mouseX <= x2+w1) &&
   (mouseY >= y2 && mouseY <= y2+h1))
   {
     if(lock == 1 ){
     image(dw2,0,0);
     port.write('5');
     }
     lock = 0;       
   }  
   
   
 if (
   (mouseX >= x3 && mouseX <= x3+w1) &&
   (mouseY >= y3 && mouseY <= y3+h1))
   {
     if(lock == 1 ){
     image(dw3,0,0);
     port.write('7');
     }
     lock = 0;       
   }
   
 if (
   (mouseX >= x4 && mouseX <= x4+w1) &&
   (mouseY >= y4 && mouseY <= y4+h1))
   {
     // Volume keys send on every frame while the button is held, not once per press. delay(50)
     // paces the repeat, so holding Vol Up keeps sending '9' about every 50 ms plus frame time.
     port.write('9');
     delay(50);
     if(lock == 1 ){
     image(dw4,0,0);
     }  
     lock = 0;       
   }
   
 if (
   (mouseX >= x5 && mouseX <= x5+w1) &&
   (mouseY >= y5 && mouseY <= y5+h1))
   {
     port.write('b');
     delay(50);
     if(lock == 1 ){
     image(dw5,0,0);
     }
     lock = 0;     
     
   }
   
  //7
if (
   (mouseX >= x6 && mouseX <= x6+w6) &&
   (mouseY >= y6 && mouseY <= y6+h6))
   {
     if(lock == 1 ){
     image(dw6,0,0);
     port.write('d');
     }
     lock = 0;       
   }     
   
} //Koniec przycisków 

//Wyrednderowanie tła gdy puszczono przycisk 
  if(mousePressed==false){
    // lock starts at 0, so the first frame without a press draws BG and arms the buttons. After
    // that, BG is redrawn once per release.
    if(lock == 0){
    image(bs,0,0); 
    lock = 1;
    }
  }


}

  static public void main(String args[]) {
 String[] appletArgs = new String[] { "--bgcolor=#ECE9D8", "Stinger_comp" };
 PApplet.main(appletArgs);
 }
}
