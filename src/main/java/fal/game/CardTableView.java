/*
 * Runs an animated card routine on a SurfaceView. A background thread, started when the surface is
 * created, steps a state machine held in gameState, moves the Card objects toward their targets by
 * a fixed amount per tick, and paints them into an off-screen bitmap that is then copied onto the
 * surface. The phases go from shuffling and dealing into a 4×13 grid, through flipping cards one
 * at a time, to scanning columns 0–12, where cards whose suit field equals the column plus one are
 * copied into pulledCards and hidden in the grid. Hidden gaps are then closed up, the columns are
 * scanned a second time, and the pulled cards are laid out in a row whose values are saved to
 * shared preferences, a database and App.resultText. All state lives in public fields shared by
 * the loop and the helper methods, and stateChanged is true only on the first tick after a phase
 * change, which limits the log lines to one per phase.
 */
package fal.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.ui.DataAdapter;
import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.DigitLocalizer;
import ir.telrolix.a20daydivination.R;
import ir.telrolix.a20daydivination.fal20Activity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Combines the surface, the game thread and the touch listener in one object, so the surface
 * callbacks can start and stop the loop that run() executes.
 */
public class CardTableView extends SurfaceView implements Runnable, View.OnTouchListener {
    /**
     * Built on the buffer's canvas in the constructor; the background, cards, labels and arrow are
     * all drawn through it before the buffer is copied to the screen.
     */
    public CanvasDrawer renderer;
    public SurfaceHolder holder;
    /**
     * The table in list order, which is also draw order; during scanning, indices r, r+13, r+26
     * and r+39 form column r, and arrangeCards can shrink the list by removing trailing gaps.
     */
    public ArrayList<Card> cards;
    public Thread gameThread;
    /**
     * Loops in states 1 and 2 and the sort step run to deckSize rather than cards.size(), so the
     * list must hold at least this many cards while those states run.
     */
    public int deckSize=52;
    public int frameDelay = 30; // target number of updates per second
    /**
     * Used for string resources and for posting runnables to the UI thread from the game thread.
     */
    public fal20Activity activity;
    /**
     * Each frame is composed here and then scaled onto the surface, so drawing never touches the
     * locked surface canvas directly.
     */
    public Bitmap buffer;

    /**
     * srcRect always covers the whole buffer; dstRect is refilled each frame from the surface
     * canvas clip bounds.
     */
    public Rect srcRect, dstRect;
    /**
     * Holds the buffer canvas at first, but run() overwrites it every frame with the canvas from
     * lockCanvas; the renderer keeps the canvas it was given in the constructor.
     */
    public Canvas canvas;
    /**
     * Counts cards that have reached their spot in state 2; the grid layout starts when it reaches
     * deckSize.
     */
    public int placedCount=0;
    //-- current state of the game
    public int gameState=0;
    //
    public volatile boolean running = false;
    /**
     * Movement in states 1 and 2 runs only while this is true; it is cleared once all cards are
     * placed and on reset.
     */
    public boolean isDealing=false;
    //0 = waiting to start
    //1=mix - place cards in random position
    //2=move to and stand in position
    //3=sorting
    //4=pull out matching cards column by column
    //5=fill empty spaces
    //6=pull out matching cards again
    //7=lay out the final cards and save the result
    //8=done
    //100=no card found
    //random range for card positions
    //----

    public int maxCoord=700;
    /**
     * Random coordinates are drawn as nextInt(maxCoord - minCoord) + minCoord, so with 700 and 200
     * they fall in 200..699; maxCoord must stay above minCoord or nextInt throws.
     */
    public int minCoord=200;
    public boolean randomToggle=false;

    /**
     * Time of the last processed tick; 0 means the loop has not run yet and the first iteration
     * seeds it.
     */
    public long time_start=0;
    /**
     * Width change per tick while a card flips in state 3; fast and medium modes raise it to 80.
     */
    public int flipSpeed=40;
    /**
     * Per-axis step per tick for the card moving in state 3; medium mode sets 140, and state 3
     * itself forces 200 in fast mode.
     */
    public int moveSpeed=80;
    /**
     * Latest result of moveFinalCards in states 4 and 6; glowRow2 only moves to the next column
     * while this is true.
     */
    public boolean rowReady=false;
    /**
     * Time after which state 100 hands control back to the activity and resets.
     */
    public long labelDeadline=0;
    /**
     * Makes state 7 compute layoutX and layoutY once, on its first tick, and reuse them while the
     * cards move.
     */
    public boolean layoutDone=false;
    public int layoutX=0,layoutY=0;
    /**
     * lastState and stateChanged together make stateChanged true for exactly one tick after
     * gameState changes, so each phase logs its calls once.
     */
    public int lastState=0;
    public boolean stateChanged=false;
    /**
     * Start of the one-second pause in state 5; 0 means not started yet, and only resetGame puts
     * it back to 0.
     */
    public long waitStart=0;
    /**
     * First list position arrangeCards scans from; it stays on the last gap found, so gaps that
     * are already closed are not rescanned.
     */
    public int arrangeIndex=0;
    /**
     * Counts ticks of the current slide in arrangeCards; the saved values are captured when it
     * becomes 1, and setMoveDestination resets it when the slide ends.
     */
    public int arrangeCounter=0;
    /**
     * Loads the card images, creates the buffer and renderer, registers surface callbacks that
     * start and stop the loop, builds the deck and scatters it; the thread does not start until
     * the surface exists.
     */
    public CardTableView(Context context, int screenWidth, int screenHeight,  final fal20Activity c) {
        super(context);
        App.log("CGSurfaceView->CGSurfaceView()");
        App.getInstance().prefs.getBoolean("LIGHT_THEME", false);
        // Images x1.png to x52.png fill slots 0 to 51, so a card's face is always looked up as
        // cards[value - 1].
        for (int i = 1; i <= 52; i++) {
            ResourceLoader.cards[i - 1]=ResourceLoader.loadBitmap("x" + i +".png",true);

        }
        ResourceLoader.background=ResourceLoader.loadBitmap("cardback9.png",true);
        ResourceLoader.overlay=ResourceLoader.loadBitmap("arrowup.png",true);
        ResourceLoader.loadBitmap("x1.png",true);

        ResourceLoader.loadSound("drag4.mp3");

        ResourceLoader.loadSound("drag4.mp3");

        ResourceLoader.loadSound("drag4.mp3");

        activity = c;
        // The buffer is screen-sized and uses ARGB_4444, which takes two bytes per pixel.
        buffer = Bitmap.createBitmap(screenWidth,screenHeight,
                Bitmap.Config.ARGB_4444);

        srcRect = new Rect(0, 0, buffer.getWidth(), buffer.getHeight());
        dstRect = new Rect();
        canvas = new Canvas(buffer);
        renderer = new CanvasDrawer(canvas);



        this.holder = this.getHolder();
        // The loop locks the surface canvas, so the thread is tied to the surface lifetime:
        // started on creation and joined on destruction.
        this.holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                setOnTouchListener(CardTableView.this);
              // Each surfaceCreated call starts a new game thread with running set to true.
              initGame2();

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder,
                                       int format, int width, int height) {
                // nothing to do;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops and joins the thread before the surface goes away, so no frame is drawn
                // onto a released surface.
                pauseGame2();

            }
        });

        // The deck gets values 1..52 in order, with suit cycling 1..13: value 13 has suit 13,
        // value 14 has suit 1, and value 52 has suit 13.
        cards= new ArrayList<Card>();
        pulledCards= new ArrayList<Card>();
        int cardpriority=0;
        for (int i = 1; i <= deckSize; i++) {
            cardpriority+=1;
            if(cardpriority>13) { cardpriority=1; }
            Card newCard = new Card();
            newCard.value=i;
            newCard.suit=cardpriority;
            cards.add(newCard);
        }
        // Starts idle with the cards scattered at random positions and angles, each already
        // holding a random target.
        gameState=0;
        randomizeCards();
        // Medium mode is checked second, so if both flags are set, its move speed of 140 wins.
        if(fal20Activity.fastMode){
            flipSpeed=80;
            moveSpeed=200;
        }
        if(fal20Activity.mediumMode){
            flipSpeed=80;
            moveSpeed=140;
        }

    }


    /**
     * Polls the clock and runs one tick once more than 1000/frameDelay ms have passed: over 33 ms
     * at 30, over 100 ms at 10. Each tick runs the state blocks in order, so a block that changes
     * gameState can let the next block run in the same tick, and then it repaints.
     */
    @Override
    public void run() {

        while (running){

            long time_now = System.currentTimeMillis();
            if(time_start == 0) time_start = time_now;

            int time_diff = (int) (time_now - time_start);

            if (time_diff > (1000 / frameDelay)) {
                time_start = time_now;

                // Compared once per tick, so stateChanged stays true only for the tick that first
                // sees the new state.
                if (lastState!=gameState){
                    lastState=gameState;
                    stateChanged=true;
                    App.log("CGSurfaceView->updateAndRender()-->gamestate=" + gameState);
                }
                else{ stateChanged=false; }
                // Idle and finished states slow the loop to ticks of more than 100 ms.
                if(gameState == 0) { frameDelay=10;}  //  idle
                if(gameState==8) { frameDelay=10;}

                // States 1 and 2 move every card each tick; state 1 keeps choosing new random
                // targets, while state 2 settles cards on the targets already set.
                if(gameState > 0 && gameState <= 2 && isDealing) { //state 1 is deal state 2=stand and wait
                    frameDelay=30;
                    if(stateChanged){ App.log("CGSurfaceView->moveCards()"); }
                    for (int i2 = 0; i2 < deckSize; i2++) {
                         Card input2 = cards.get(i2);
                         // Cards already placed in state 2 stay where they are.
                         if(input2.arranged==1 ) {
                             continue;
                         }
                // x moves 20 per tick while more than 20 away. Once close, it only creeps by 1
                // while y is still more than 20 away; otherwise both axes snap. For example, x 100
                // with target 150 goes to 120, then 140, then snaps to 150 unless y is still far.
                if (input2.x < input2.targetX) {
                    int diff=Math.abs(input2.x - input2.targetX);
                    int diffs=Math.abs(input2.y - input2.targetY);
                   if(diff>20) {input2.x += 20;}
                    else if(diffs>20){
                        input2.x += 1;
                        if(input2.x>input2.targetX) {input2.x -= 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;
                    }
                } else if (input2.x > input2.targetX) {
                    int diff=Math.abs(input2.x - input2.targetX);
                    int diffs=Math.abs(input2.y - input2.targetY);
                    if(diff>20) {input2.x -= 20;}
                    else  if(diffs>20){
                        input2.x -= 1;
                        if(input2.x<input2.targetX) {input2.x += 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;
                    }
                }
                // The same rule on the y axis; either axis can do the final snap of both
                // coordinates.
                if (input2.y < input2.targetY) {
                    int diffx=Math.abs(input2.x - input2.targetX);
                    int diffy=Math.abs(input2.y - input2.targetY);
                    if(diffy>20) {input2.y += 20;}
                    else if(diffx>20){
                     input2.y += 1;
                        if( input2.y>input2.targetY) {input2.y -= 2;}
                    }
                    else {input2.x = input2.targetX;
                        input2.y = input2.targetY;
                    }
                } else if (input2.y > input2.targetY) {
                    int diffx=Math.abs(input2.x - input2.targetX);
                    int diffy=Math.abs(input2.y - input2.targetY);
                if(diffy>20) {input2.y -= 20;}
                    else if(diffx>20){
                        input2.y -= 1;
                        if(input2.y<input2.targetY) {input2.y += 2;}
                    }
                    else {

                    input2.x = input2.targetX;
                    input2.y = input2.targetY;
                    }
                }
                // Turns 2 degrees per tick and clamps on the target, so an odd gap never
                // oscillates past it.
                if (input2.angle < input2.targetAngle) {
                    input2.angle+=2;
                    if (input2.angle>=input2.targetAngle) { input2.angle=input2.targetAngle; }
                } else if (input2.angle > input2.targetAngle) {
                    input2.angle-=2;
                    if (input2.angle<=input2.targetAngle) { input2.angle=input2.targetAngle; }
                }


                //rotation reached during shuffle: pick a new target angle
                if(input2.angle == input2.targetAngle && gameState==1){
                    // When the rotation is reached while shuffling, the target moves 100 degrees
                    // on, and values past 259 are pulled down in steps of 20: 150 becomes 250 and
                    // stays, while 200 becomes 300, then 280, 260, 240.
                    input2.targetAngle+=100;
                    if(input2.targetAngle>179){
                        while(input2.targetAngle > 259){
                            input2.targetAngle-=20;
                        }
                    }
                }

                // In state 1 a card that reaches its spot gets a new random target, so the cards
                // keep wandering until the state changes.
                if(input2.x == input2.targetX && input2.y == input2.targetY && gameState==1){
                //position reached during shuffle state
                    setRandom_Position_Rotation(input2);


                }
                // In state 2 each arriving card is counted once, logged, and moved to the front of
                // the list.
                if(input2.x==input2.targetX && input2.y == input2.targetY && gameState==2 && input2.arranged==0){
                          placedCount+=1;
                          if(placedCount==1){resultLog="";}
                                resultLog+=input2.value+",";
                          input2.arranged=1;
                          input2.angle= input2.targetAngle;
                          // Moving the card to index 0 shifts every card before i2 up by one index
                          // within this same pass.
                          moveCardTo2(i2,0);
                          // Once every card has arrived, it lays out the grid, reverses values,
                          // and goes straight into state 3.
                          if(placedCount==deckSize) {
                           resetArranged2();
                           sortIndex = 0;
                           Log.i("23234234", "reached: " + resultLog);
                           resultLog = "";
                           isDealing = false;
                    if(stateChanged){ App.log("CGSurfaceView->gameState3_SetCards_Dest_Positions()");}
                        int index=0;
                        int posY=0;
                        int posX=20;
                        resultLog="";
                        // Four rows of 13: index 1..52 maps to list position 52 - index, so the
                        // last list card takes row 0, column 0. Its spot is y = 165*row + 15 and x
                        // = 20 + 72*column; row 2, column 3 gives (236, 345).
                        for(int x=0;x<4;x++){
                            for(int y=0;y<13;y++){
                                index+=1;
                                // cardGap, topMargin and columnSpacing only hold 15, 20 and 72
                                // from this point; labels, the arrow and the final row all measure
                                // from them.
                                cardGap=15;
                                topMargin=20;
                                int stackGap=cardGap*x;
                                int stackheight=150*x;
                                posY=stackGap+stackheight+cardGap;
                                topMargin=20;
                                columnSpacing=72;
                                posX=topMargin+(columnSpacing*(y));
                                cards.get(51-index+1).targetY=posY;
                                cards.get(51-index+1).targetX=posX;
                                Random r1=new Random();
                                Random r2=new Random();
                                // nextInt(2)+1 is 1 or 2; an even 2 is subtracted and an odd 1 is
                                // added, so each coordinate ends up either 1 above or 2 below the
                                // exact grid spot.
                                int randomnessX=r1.nextInt(2)+1;
                                int randomnessY=r2.nextInt(2)+1;
                                if((randomnessY&1)==0){ cards.get(51-index+1).targetY-=randomnessY; } else { cards.get(51-index+1).targetY+=randomnessY; }
                                if((randomnessX&1)==0){ cards.get(51-index+1).targetX-=randomnessX; } else { cards.get(51-index+1).targetX+=randomnessX; }
                                // Queues the flip that state 3 runs when the card is picked.
                                cards.get(51-index+1).flipState=1;

                                resultLog+=cards.get(51-index+1).value+",";
                            }
                        }
            //swap sequence of cards
                      int indexA=52;
                      // Swaps value and suit between list positions 0↔51 through 25↔26, reversing
                      // the faces while positions and targets stay, so list 51 at row 0, column 0
                      // now carries the value that was at position 0.
                      for(int a=0;a<=25;a++){
                          indexA-=1;
                          int ibid=cards.get(a).value;
                          int ibidS=cards.get(a).suit;
                          cards.get(a).value=cards.get(indexA).value;
                          cards.get(a).suit=cards.get(indexA).suit;
                          cards.get(indexA).value=ibid;
                          cards.get(indexA).suit=ibidS;
                      }
                            Log.i("23234234", "set dest for:" + resultLog);
                            gameState=3;


                    }


                }
            }
        }
    // State 3 takes cards one at a time: it pulls a card into position sortIndex, moves it to its
    // grid target, flips it, and then moves on.
    if(gameState==3){
        if(stateChanged){App.log("CGSurfaceView->sortcards()");}

        // After the last flip it waits for sortDeadline, then clears selection, arranged flags and
        // x targets before the column scan in state 4.
        if(sortIndex==52){
            if(System.currentTimeMillis()>sortDeadline) {
                glowStart=0;
                glowRow=0;
                placedFinal=0;
                for (int y=0;y<cards.size();y++)
                {
                    cards.get(y).selected=false;
                }
                gameState=4;
                pulledKeys="";
                resetArranged2();
                resetXdest2();
            }
        }
        else {
            sortFrames+=1;
            // On the first tick for each index, the current last card is inserted at sortIndex;
            // after 52 steps this has reversed the list order.
            if (sortFrames == 1) {
                for (int y=0;y<cards.size();y++)
                {
                    cards.get(y).selected=false;
                }
                moveCardTo2(deckSize-1, sortIndex);
                cards.get(sortIndex).selected=true;
                cards.get(sortIndex).flipState = 1;
            }
            boolean reached = false;
     if(stateChanged){App.log("CGSurfaceView->moveCards2()");}
                int speed=moveSpeed;
                if(fal20Activity.fastMode ){speed=200;}
                Card input2 = cards.get(sortIndex);
                // A target angle of 0 makes the card settle straight at the end of the move.
                input2.targetAngle=0;
                if (input2.x != input2.targetX || input2.y!=input2.targetY) {
                    // The loop body ends in break, so exactly one step is taken per tick.
                    while(true) {
                        int diff=Math.abs(input2.x - input2.targetX);
                        int diffs=Math.abs(input2.y - input2.targetY);
                        int speedY; int speedX;
                        // Each speed is halved when its own axis distance exceeds the value
                        // IntMath.scaleAndAdd derives from the other axis distance; the x step
                        // below uses speedY and the y step uses speedX.
                        if(diff>IntMath.scaleAndAdd(diffs, 50, 100, diffs)){speedX=speed/2;} else {speedX=speed;}
                        if(diffs>IntMath.scaleAndAdd(diff, 50, 100, diff)){speedY=speed/2; } else {speedY=speed;}
                        if (input2.x < input2.targetX) {
                            int diff2=Math.abs(input2.x - input2.targetX);
                            int diffs2=Math.abs(input2.y - input2.targetY);
                            if(diff2>speedY) {input2.x += speedY;}
                            else if(diffs2>speed){
                                input2.x += 1;
                                if( input2.x>input2.targetX) { input2.x -= 2;}
                            }
                            else {
                                input2.x = input2.targetX;
                                input2.y = input2.targetY;

                            }
                        } else if (input2.x > input2.targetX) {

                            int diff2=Math.abs(input2.x - input2.targetX);
                            int diffs2=Math.abs(input2.y - input2.targetY);
                            if(diff2>speedY) {input2.x -= speedY;}
                            else  if(diffs2>speed){
                                input2.x -= 1;
                                if(input2.x<input2.targetX) {input2.x += 2;}
                            }
                            else {
                                input2.x = input2.targetX;
                                input2.y = input2.targetY;
                            }
                        }
                        if (input2.y < input2.targetY) {
                            int diffx=Math.abs(input2.x - input2.targetX);
                            int diffy=Math.abs(input2.y - input2.targetY);
                            if(diffy>speedX) {input2.y += speedX;}
                            else if(diffx>speed){
                                input2.y += 1;
                                if( input2.y>input2.targetY) {input2.y -= 2;}
                            }
                            else {
                                input2.x = input2.targetX;
                                input2.y = input2.targetY;
                            }
                        } else if (input2.y > input2.targetY) {

                            int diffx=Math.abs(input2.x - input2.targetX);
                            int diffy=Math.abs(input2.y - input2.targetY);
                            if(diffy>speedX) {input2.y -= speedX;}
                            else if(diffx>speed){
                                input2.y -= 1;
                                if(input2.y<input2.targetY) {input2.y += 2;}
                            }
                            else {
                                input2.x = input2.targetX;
                                input2.y = input2.targetY;
                            }
                        }
                        break;
                    }
                    // Angles below 180 turn down by 1 and snap to the target once below 0; angles
                    // above 180 turn up and snap past 359; exactly 180 stays until arrival sets
                    // it.
                    if(input2.angle<180){
                        input2.angle-=1;
                        if(input2.angle<0) {input2.angle=input2.targetAngle;}
                    }
                    if(input2.angle>180){
                        input2.angle+=1;
                        if(input2.angle>359) {input2.angle=input2.targetAngle;}
                    }

                    if(input2.x==input2.targetX && input2.y==input2.targetY){
                        reached=true;

                        input2.angle=input2.targetAngle;
                    }
                }
                else { reached = true; }


                boolean changereadyflip=false;
                if(reached){
                    // Records the x the card rests at when it arrives; the flip then shifts x from
                    // this base and restores it at the end.
                    if (cards.get(sortIndex).flipBaseX == 0) {
                        cards.get(sortIndex).flipBaseX = cards.get(sortIndex).x;
                    }


                    int indx1=sortIndex;

                    if(stateChanged){App.log("CGSurfaceView->flipCard()");}
                        int speed2=flipSpeed;
                        // A card that is not flipping counts as ready at once; otherwise it
                        // shrinks, toggles faceUp, then grows back.
                        if(cards.get(sortIndex).flipState==0){
                            changereadyflip =true;
                        }
                       else if (cards.get(indx1).flipState == 1) {
                            // With flipSpeed 40: width 103→63 with x at base+40, then 23 with x at
                            // base+80; base+80 is past base+51, so width drops to 0 and the face
                            // toggles.
                            if (cards.get(indx1).x < cards.get(indx1).flipBaseX + 51 && cards.get(indx1).width - speed2 > 0) {
                                cards.get(indx1).width -= speed2; //width
                                cards.get(indx1).x += speed2;
                                changereadyflip=false;
                            } else {
                                cards.get(indx1).flipState = 2;
                                cards.get(indx1).width = 0; //width
                                cards.get(indx1).faceUp = !cards.get(indx1).faceUp;
                                changereadyflip=false;
                            }
                        }
                    else if (cards.get(indx1).flipState == 2) {
                        // Continuing that trace: width 0→40 with x at base+40, then 80 with x at
                        // base; 120 is not below 103, so it snaps to width 103 at the base and
                        // flipState 0.
                        if (cards.get(indx1).x >= cards.get(indx1).flipBaseX && cards.get(indx1).width + speed2 < 103) {
                            cards.get(indx1).width += speed2;
                            cards.get(indx1).x -= speed2;
                        } else {
                            cards.get(indx1).width = 103;
                            cards.get(indx1).x=cards.get(indx1).flipBaseX;
                            cards.get(indx1).flipState = 0;
                            changereadyflip =true;
                        }
                    }

                }

                // The index only advances once the card is both in place and finished flipping.
                if(reached && changereadyflip)
                {
                    sortIndex+=1;
                    if(sortIndex<52) {
                        sortDeadline=-1;
                        cards.get(sortIndex - 1).arranged=1;
                        sortFrames=0;
                        Log.i("23234234", "sorted: "+cards.get(sortIndex-1).value);
                    }
                    else{
                      // Set only once, while still -1, so the one-second pause after the last card
                      // is not pushed back every tick.
                      if(sortDeadline==-1) {
                          sortDeadline = System.currentTimeMillis() + 1000;
                      }
                    }

                }
        }
    }

    // State 4 shows the guide and arrow for glowRow and, after writeGuide's delay, pulls matching
    // cards and moves them into the row.
    if(gameState==4){
        glowRow2(glowRow);
        writeGuide(glowRow);
        if(System.currentTimeMillis() > nextActionTime){
            // pullOutCards records each column in pulledKeys, so repeated ticks on the same column
            // do not pull twice.
            pullOutCards(glowRow);
            if(pulledCards.size()>0) {
                rowReady = moveFinalCards();
            }
            else {rowReady=true; }
            // glowRow passes 12 only after glowRow2 has stepped through all 13 columns.
            if(rowReady==true && glowRow>12) {

                // With nothing pulled in the first pass, it shows the no-card message for 1.5 s in
                // state 100 instead of continuing.
                if(pulledCards.size()==0) { //no cards
                    //label says no card
                    if(stateChanged){App.log("CGSurfaceView->writeInvalidCardHoroscope()");}
                   String finalResultStr="";
                    finalResultStr=activity.getString(R.string.nocard2);
                    // With cardGap at 15 this puts the message at y 765.
                    int yy=(cardGap*11)+600;
                    labels=new ArrayList<>();
                    labels.add(new Label(finalResultStr,20, yy));
                    labelDeadline=System.currentTimeMillis()+1500;
                    gameState=100;


                }
                else{
                    if(stateChanged){App.log("CGSurfaceView->resetAlpha()");}
                    // Restores full opacity on every table card before the gaps are closed.
                    for (int i = 0; i < cards.size(); i++) {
                        cards.get(i).alpha = 100;
                    }
                    //arrangecards
                    arrangeIndex=0;
                    arrangeCounter=0;
                gameState=5;
                }

            }
        }
    }

// After the message deadline, the activity is told on the UI thread, and the view returns to state
// 0 with a fresh deck.
if (gameState==100){
    //label for no cards

    if(System.currentTimeMillis()>=labelDeadline) {
        //timeup
        this.activity.runOnUiThread(new ShowAgainRunnable(this));
        //after label
        resetGame();
    }
}
  if(gameState==5){
    //label says wait while the empty spaces are filled
      fal20Activity.pulledCount=pulledCards.size();
      if(stateChanged){App.log("CGSurfaceView->writeFillingEmptySpaces()");}
      String finalResultStr="";
      finalResultStr=activity.getString(R.string.filling_empty_space);

      // With cardGap at 15 the label sits at y 780, the same line writeGuide uses.
      int yy=(cardGap*12)+600;
      labels=new ArrayList<>();
      labels.add(new Label(finalResultStr,20, yy));
      if(waitStart==0) {waitStart=System.currentTimeMillis(); }
      // Waits one second from the first state 5 tick, then advances arrangeCards one step per tick
      // until it reports no gaps.
      if(System.currentTimeMillis()>waitStart+1000) {
          boolean cardsArranged = arrangeCards();
          if(cardsArranged){
              glowStart=0;
              glowRow=0;
              pulledKeys="";
              resetXdest2();
              gameState=6;
          }
      }


    }

      // State 6 repeats the column scan on the closed-up table; placedFinal is not reset, so
      // second-pass cards continue the row after the first-pass ones.
      if(gameState==6){
        glowRow2(glowRow);
        writeGuide(glowRow);
        if(System.currentTimeMillis() > nextActionTime) {
            pullOutCards(glowRow);
            if(pulledCards.size()>0) {
              rowReady=moveFinalCards();
            }
            else {rowReady=true; }
            if(rowReady==true && glowRow>12) {

                // Clearing x targets and arranged flags on the pulled cards lets moveStackedCards
                // assign each one its final slot.
                resetXdestFinal2();
                resetArrangedFinal2();
                layoutDone=false;
                finalCount=0;

                // Gives a one-second pause before the final layout starts moving.
                nextActionTime=System.currentTimeMillis()+1000;
                gameState=7;

            }

            }
        }
        // State 7 centres the pulled cards in a 1000-wide row, and once all are in place it saves
        // their values and ends in state 8.
        if(gameState==7) {
            if(layoutDone==false)
            {
                int desk_width = 1000;
                // The starting width counts each card at 103 plus a 20 margin per card and one
                // extra margin; for 8 cards that is 824 + 160 + 20 = 1004.
                int allCardsWidth = 103 * pulledCards.size();
                int allSpaceWidth = topMargin * pulledCards.size();
                int total = allCardsWidth + allSpaceWidth + topMargin; //total through which we are to find left
                int cardwidth2 = 103;

                // shrink the card step until all cards fit on the desk
                while (total > desk_width) {
                    // Each pass removes 1% of the step, in integer terms, and 10 more once below
                    // 100, then totals step × count without margins; for 8 cards, step 102 gives
                    // 816 and the loop stops.
                    int ibid = (1 * cardwidth2) / 100;
                    cardwidth2 = cardwidth2 - ibid;
                    if (cardwidth2 < 100) {
                        cardwidth2 = cardwidth2 - 10;
                    }
                    total = cardwidth2 * pulledCards.size();


                }
                // layoutY is passed as the per-card step to moveStackedCards; when it is still
                // 103, that method adds the margins back.
                layoutY = cardwidth2;

                layoutX = (desk_width - total) / 2;
                // For 8 cards: x = (1000 - 816)/2 - 40 = 52 and step 111; for 9 cards: 918 total,
                // x = 41 - 25 = 16 and step 108.
                if (pulledCards.size() == 8) {
                    layoutX = layoutX - (this.topMargin + topMargin);
                    layoutY += 9;
                }
                if (pulledCards.size() == 9) {
                    layoutX = layoutX - (this.topMargin + topMargin / 4);
                    layoutY += 6;
                }
                layoutDone=true;

            }
            // Moves one card per tick; it returns true only when every pulled card is arranged.
            boolean layoutComplete=moveStackedCards(layoutX,layoutY);
            if(layoutComplete){
                App.resultText="";
                App.log("CGSurfaceView->updateAndRender()--> saving to preference and static string from thread");
                // Values are joined with '#' and no trailing separator: pulled values 5, 18, 31
                // give "5#18#31", written both to finalCards and to App.resultText.
                String finalCards="";
                for(int o=0;o<pulledCards.size();o++)
                {
                   if(o+1==pulledCards.size())
                    {finalCards+=String.valueOf(pulledCards.get(o).value); App.resultText+=String.valueOf(pulledCards.get(o).value); }
                   else { finalCards+=pulledCards.get(o).value+"#"; App.resultText+=pulledCards.get(o).value+"#"; }
                }
                App.getInstance().editor.putString("fal20res2",finalCards );
                App.getInstance().editor.apply();
                // Any exception from the database write is caught and ignored, so the state still
                // moves to 8 after the preference is written.
                try {
                    App.log("CGSurfaceView->updateAndRender()--> saving to db from thread");
                    DataAdapter dh = new DataAdapter(activity);
                    dh.createDataBase();
                    dh.openDataBase2();
                    dh.updateTempColumn(1, finalCards);
                    dh.database.close();
                    App.log("CGSurfaceView->updateAndRender()--> saved to db from thread");
                }catch (Exception ignored){}

                if(activity!=null) {
                    // The save step runs on the UI thread, since this code runs on the game
                    // thread.
                    activity.runOnUiThread(new SaveStateRunnable(this));
                }
                gameState = 8;
            }
        }
    // Frames are drawn only while the surface is valid; everything is composed in the buffer and
    // then copied in one step.
    if (holder.getSurface().isValid()) {
        canvas = getHolder().lockCanvas();
        //render
        renderer.paint.setColor(Color.parseColor("#301b0a"));
        renderer.bounds.set(0, 0, 1000, 1000);
        renderer.paint.setStyle(Paint.Style.FILL);
        renderer.canvas.drawRect(renderer.bounds, renderer.paint);

        renderCards2();
        if(stateChanged){App.log("CGSurfaceView->renderText()");}
        //--------------------
        if(gameState == 4 || gameState == 5|| gameState == 6  || gameState == 100)
        {
          // Labels only show in states 4, 5, 6 and 100; each state block replaces the list rather
          // than adding to it.
          if (labels!=null) {
              for (int i = 0; i < labels.size(); i++) {

                  Label labelInput = labels.get(i);

                  renderer.paint.setColor(Color.WHITE);
                  renderer.paint.setTextSize(40.0F);
                  renderer.paint.setAntiAlias(true);
                  renderer.paint.setTextAlign(Paint.Align.CENTER);
                  // Text is centred on x 500, the middle of the 1000-wide space, with
                  // labelInput.textY as the baseline.
                  renderer.canvas.drawText(labelInput.text, 500, labelInput.textY, renderer.paint);

              }
          }
        }


        //----------------------

        if(stateChanged){App.log("CGSurfaceView->renderArrow()");}
        if(gameState == 4 || gameState == 6 )
        {

            // The arrow sits under the current column: with glowRow 3 it is drawn at x 20 + 216 +
            // 25 = 261, y 675.
            int arrow_top=(cardGap*5)+600;

            int arrow_left=topMargin+(columnSpacing*glowRow)+25;
            renderer.drawBitmap(ResourceLoader.overlay,arrow_left,arrow_top,0,0,40,40,100);

        }

        if(dstRect == null) {
            continue;
        }
        if(canvas == null) {
            continue;
        }
        // Using the clip bounds as the destination stretches the buffer to fill the whole surface.
        canvas.getClipBounds(dstRect);
        canvas.drawBitmap(buffer, srcRect, dstRect, null);
        holder.unlockCanvasAndPost(canvas);
    }


}
    }
    }

    /**
     * Closes hidden gaps one slide at a time and returns true only when no hidden card remains
     * from arrangeIndex on. The first visible card after a gap slides onto it; on arrival the gap
     * takes that card's value and the card becomes the gap, so gaps travel to the end. For [A, _,
     * B, C], B fills slot 1, then C fills slot 2, and the trailing gap is removed.
     */
    public final boolean arrangeCards(){
        if(stateChanged){
            App.log("CGSurfaceView->startArranging()");
        }
        for(int i=arrangeIndex;i<cards.size();i++)
        {

            // The first hidden card from arrangeIndex is the gap to fill; arrangeIndex is kept
            // there for the following ticks.
            if(cards.get(i).hidden==true) //found the gap
            {

              arrangeIndex=i;

                // Per-tick step for the sliding card; fast mode raises it to 200.
                int speed=30; //per frame for both x and y
                if(fal20Activity.fastMode ){speed=200;}
              if(stateChanged){
                  App.log("CGSurfaceView->moveCards5()");
              }
                for (int i2=i+1;i2<cards.size();i2++)
                {
                    if(cards.get(i2).hidden==false) //stop at found
                    {
                        arrangeCounter+=1;
                        // Position, value and suit of the sliding card are saved on its first
                        // tick, because setMoveDestination puts the card back at that position as
                        // the new gap once it arrives.
                        if(arrangeCounter==1){ //first run
                            //collect values
                            savedX=cards.get(i2).x;
                            savedY=cards.get(i2).y;
                            savedValue=cards.get(i2).value;
                            savedSuit=cards.get(i2).suit;


                        }
                        //move next card to card in hand gap
                        cards.get(i2).targetY=cards.get(i).y;
                        int newx=cards.get(i).x;
                        cards.get(i2).targetX=newx;
                        // Takes one step per tick and returns false, so the caller calls again on
                        // the next tick.
                        setMoveDestination(i,i2,speed);
                        return false;
                    }
                }
                //was not able to find card
                arrangeCounter=0;
                // A gap with no visible card after it is dropped from the list; the next call
                // finds the following element at the same index.
                cards.remove(i);


                return false;
            }
        }
        //no gap was found, we have done it!
        return true;

    }
    /**
     * Gives a shuffling card a new random spot in minCoord..maxCoord-1 and a random target angle
     * of 0..358, recording where it started.
     */
    private void setRandom_Position_Rotation(Card input2)
    {
        if(stateChanged){
            App.log("CGSurfaceView->setRandom_Position_Rotation()");
        }
        randomToggle=!randomToggle;
            int sideStick2=minCoord;
            int maxover=maxCoord;
            Random r1 = new Random();
            Random r2 = new Random();
            Random r3 = new Random();
            int randomX = r1.nextInt(maxover - sideStick2) + sideStick2;
            int randomY = r2.nextInt(maxover - sideStick2) + sideStick2;
            int randomAngle = r3.nextInt(359-0) + 0;
            input2.startX = input2.x;
            input2.startY = input2.y;
            input2.targetX = randomX;
            input2.targetY = randomY;
            input2.targetAngle = randomAngle;
    }
    /**
     * Hiding keeps the card in its slot with its value, so column indices r, r+13, and so on stay
     * valid for the scan.
     */
    public final void clearCard(int indxtoclear)
    {
        if (stateChanged) {
            App.log("CGSurfaceView->ClearCard()");
        }
        cards.get(indxtoclear).hidden=true;
    }
   /**
    * Returns a new Card holding every field of the one at cardIndex, so the list and pulledCards
    * never share an object; hiding the table card later leaves the pulled copy visible.
    */
   public final Card copyCard(int cardIndex)
    {
        if (stateChanged) {
            App.log("CGSurfaceView->CopyCard()");
        }
        Card copiedCard= new Card();
        copiedCard.startTime=cards.get(cardIndex).startTime;
        copiedCard.y=cards.get(cardIndex).y;
        copiedCard.targetY=cards.get(cardIndex).targetY;
        copiedCard.startY=cards.get(cardIndex).startY;
        copiedCard.value=cards.get(cardIndex).value;
        copiedCard.x=cards.get(cardIndex).x;
        copiedCard.startX=cards.get(cardIndex).startX;
        copiedCard.targetX=cards.get(cardIndex).targetX;
        copiedCard.flipBaseX=cards.get(cardIndex).flipBaseX;
        copiedCard.arranged=cards.get(cardIndex).arranged;
        copiedCard.height=cards.get(cardIndex).height;
        copiedCard.width=cards.get(cardIndex).width;
        copiedCard.flipState=cards.get(cardIndex).flipState;
        copiedCard.angle=cards.get(cardIndex).angle;
        copiedCard.targetAngle=cards.get(cardIndex).targetAngle;
        copiedCard.alpha=cards.get(cardIndex).alpha;
        copiedCard.suit=cards.get(cardIndex).suit;
        copiedCard.startAngle=cards.get(cardIndex).startAngle;
        copiedCard.faceUp=cards.get(cardIndex).faceUp;
        copiedCard.hidden=cards.get(cardIndex).hidden;
        copiedCard.selected=cards.get(cardIndex).selected;
        return copiedCard;
    }
    /**
     * Next list position to flip in state 3; 52 means all are done.
     */
    public int sortIndex=0;
    /**
     * Ticks spent on the current sort card; 1 marks its first tick, when the card is pulled into
     * place.
     */
    public int sortFrames=0;
    /**
     * Column being scanned, 0..12; values above 12 mean the scan is finished.
     */
    public int glowRow=0;
    /**
     * Start time of the current column's highlight; 0 means it has not started.
     */
    public long glowStart=0;
 /**
  * -1 while cards are still being flipped; afterwards, the time when state 3 may move on.
  */
 public long sortDeadline=-1;
    /**
     * topMargin, cardGap and columnSpacing get their working values (20, 15 and 72) in the grid
     * layout step.
     */
    public int topMargin;
    public int cardGap=20;
    public int columnSpacing;
   /**
    * Cards placed by moveStackedCards in state 7; it decides which slot the next card gets.
    */
   public int finalCount=0;
   /**
    * Cards placed in the row by moveFinalCards across both scan passes; each card's x is computed
    * from it.
    */
   public int placedFinal=0;
    public ArrayList<Integer> highlightIndices;
    /**
     * Snapshot of the sliding card in arrangeCards, restored into the gap and the moved card when
     * the slide ends.
     */
    public int savedX,savedY,savedValue,savedSuit;
    public ArrayList<Label> labels;
public String resultLog="";
  public  ArrayList<Card> pulledCards;
/**
 * Columns already scanned in this pass, stored as "#r#" markers; both ends are delimited, so "#1#"
 * does not match inside "#11#".
 */
public String pulledKeys="";

 public int guideCount=0;
 /**
  * Row shown by writeGuide, counted from 1; -1 before any guide has been shown.
  */
 public int guideRow=-1;
 /**
  * Pulling and moving in states 4 and 6 waits until this time, set by writeGuide for each new
  * column.
  */
 public long nextActionTime=0;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
                    return false;
    }
    /**
     * Replaces the card at from with a copy inserted at to; moveCardTo2(51, 0) puts the last card
     * first and shifts the others up by one.
     */
    public final void moveCardTo2(int from,int to)
    {
        if (stateChanged) {
            App.log("CGSurfaceView->moveCardTo()");
        }
        Card duplicate=copyCard(from);
        cards.remove(from);
        cards.add(to,duplicate);
    }
    /**
     * -1 marks "no destination yet", which moveFinalCards and moveStackedCards check before
     * assigning a target.
     */
    public final void resetXdest2(){
        if(stateChanged){App.log("CGSurfaceView->resetXdest()");}

        for (int i=0;i<cards.size();i++) {
            cards.get(i).targetX=-1;
        }
    }

    public final void resetXdestFinal2(){
        if(stateChanged){App.log("CGSurfaceView->resetXdestFinal()");}

        for (int i=0;i<pulledCards.size();i++) {
            pulledCards.get(i).targetX=-1;
        }
    }
    /**
     * Clears every table card's arranged flag, so the next phase treats all of them as not yet
     * handled.
     */
    public final void resetArranged2(){
        if(stateChanged){App.log("CGSurfaceView->resetArranged()");}
        for (int i=0;i<cards.size();i++) {
            cards.get(i).arranged=0;
        }
    }

    public final void resetArrangedFinal2(){
        if(stateChanged){App.log("CGSurfaceView->resetArrangedFinal()");}
        for (int i=0;i<pulledCards.size();i++) {
            pulledCards.get(i).arranged=0;
        }
    }

    /**
     * Sets running before start, so the loop's first check passes.
     */
    private void initGame2(){
        App.log("CGSurfaceView->initGame()");
        running = true;
        gameThread = new Thread(this, "Game Thread");
        gameThread.start();
    }
    /**
     * Clears running so the loop exits, joins the thread (retrying if interrupted), then releases
     * the surface.
     */
    private void pauseGame2() {
        App.log("CGSurfaceView->pauseGame()");
        if (running) {
            running = false;
            while (gameThread.isAlive()) {
                try {
                    gameThread.join();
                    break;
                }
                catch (InterruptedException e) { }
            }
            holder.getSurface().release();
        }
    }

    /**
     * Returns to idle with a fresh, scattered deck and empty labels and pulled cards; fields such
     * as waitStart and sortIndex are cleared, while the loop drops frameDelay back to 10 on its
     * next tick.
     */
    public void resetGame()
    {App.log("CGSurfaceView->shareCard()");

        frameDelay=30;
        placedFinal=0;
        placedCount=0;
        sortIndex=0;
        waitStart=0;
        int cardpriority=0;
        gameState=0;

        cards= new ArrayList<Card>();
        for (int i = 1; i <= deckSize; i++) {
            cardpriority+=1;
            if(cardpriority>13) { cardpriority=1; }
            Card newCard = new Card();
            newCard.value=i;
            newCard.suit=cardpriority;
            cards.add(newCard);
        }

        sortFrames=0;
        if (labels!=null) labels.clear();
        if(pulledCards!=null) { pulledCards.clear();}
        pulledKeys="";
        randomizeCards();
        isDealing=false;
        resultLog="";
    }

    /**
     * Gives each card a random start and target in minCoord..maxCoord-1 and angles in 1..358, and
     * records the start values.
     */
    public final void randomizeCards(){ //-- initiate randomness in cards.
        if(stateChanged){
            App.log("CGSurfaceView->setRandom_Position_Rotation()");}

        int sideStick2=minCoord;
        int maxover=maxCoord;

        for (int i=0;i<deckSize;i++)
        {
            Random r4 = new Random();
            Random r1 = new Random();
            Random r2 = new Random();
            Random r5 = new Random();
            Random r6 = new Random();
            Random r3 = new Random();
            int randomX = r1.nextInt(maxover - sideStick2) + sideStick2;
            int randomY = r2.nextInt(maxover - sideStick2) + sideStick2;
            int randomAngle = r3.nextInt(358) + 1;

            int randomX2 = r4.nextInt(maxover - sideStick2) + sideStick2;
            int randomY2 = r5.nextInt(maxover - sideStick2) + sideStick2;
            int randomAngle2 = r6.nextInt(358) + 1;

            cards.get(i).x = randomX;
            cards.get(i).y = randomY;
            cards.get(i).angle = randomAngle;
            cards.get(i).targetX=randomX2;
            cards.get(i).targetY=randomY2;
            cards.get(i).targetAngle=randomAngle2;
            cards.get(i).arranged=0;

            cards.get(i).startX = cards.get(i).x;
            cards.get(i).startY = cards.get(i).y;
            cards.get(i).startAngle = cards.get(i).angle;

        }

    }
    /**
     * Moves the first unarranged pulled card one step toward its row slot and returns true once
     * all pulled cards are arranged. Only one card moves per call. An unarranged card already
     * sitting on its target makes the call return true at once, and it returns false while
     * nextActionTime is still ahead.
     */
    public final boolean moveFinalCards() {
        if(stateChanged){App.log("CGSurfaceView->moveCards4()");}

        boolean finalposfound=false;
        int cardsArranged=0;
        int horizontalStep=51;
        int move_speed=30;
        if(fal20Activity.fastMode ) {
            move_speed = 60;
        }
        if(fal20Activity.mediumMode){ move_speed=60; }
        for(int i=0;i<pulledCards.size();i++) {
            if(pulledCards.get(i).arranged==0) {
                // move pulled card to final destination in front of user
                if (pulledCards.get(i).targetX == -1) {
                    // Slots are 51 apart from x 20; with placedFinal 3 the target is x 173, y 600
                    // + 15×15 = 825, then nudged by +1 or -2 on each axis as in the grid.
                    int startX = 20 + (placedFinal * horizontalStep);
                    pulledCards.get(i).targetX = startX;
                    pulledCards.get(i).targetY = 600+(this.cardGap * 15);
                    Random r1=new Random();
                    Random r2=new Random();
                    int randomnessX=r1.nextInt(2)+1;
                    int randomnessY=r2.nextInt(2)+1;
                    if((randomnessY&1)==0){ pulledCards.get(i).targetY-=randomnessY; } else { pulledCards.get(i).targetY+=randomnessY; }
                    if((randomnessX&1)==0){ pulledCards.get(i).targetX-=randomnessX; } else { pulledCards.get(i).targetX+=randomnessX; }
                }

                //now time to move
                Card input2 = pulledCards.get(i);
                if(System.currentTimeMillis()<nextActionTime){    return false;}
                if (input2.x == input2.targetX && input2.y == input2.targetY) { return true; }

                if (input2.x < input2.targetX) {
                    int diff=Math.abs(input2.x - input2.targetX);
                    int diffs=Math.abs(input2.y - input2.targetY);
                    if(diff>move_speed) {input2.x += move_speed;}
                    else if(diffs>move_speed) {input2.x += 1;
                        if(input2.x>input2.targetX) { input2.x -= 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;

                    }
                } else if (input2.x > input2.targetX) {

                    int diff=Math.abs(input2.x - input2.targetX);
                    int diffs=Math.abs(input2.y - input2.targetY);
                    if(diff>move_speed) { input2.x -= move_speed; }
                    else if(diffs>move_speed) {input2.x -= 1;
                        if(input2.x<input2.targetX) { input2.x += 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;
                    }
                }
                if (input2.y < input2.targetY) {
                    int diffx=Math.abs(input2.x - input2.targetX);
                    int diffy=Math.abs(input2.y - input2.targetY);
                    if(diffy>move_speed) { input2.y += move_speed; }
                    else if(diffx>move_speed) {
                        input2.y += 1;
                        if(input2.y>input2.targetY) {input2.y -= 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;
                    }
                } else if (input2.y > input2.targetY) {

                    int diffx=Math.abs(input2.x - input2.targetX);
                    int diffy=Math.abs(input2.y - input2.targetY);
                if(diffy>move_speed) {input2.y -= move_speed;}
                    else if(diffx>move_speed) {
                        input2.y -= 1;
                        if(input2.y<input2.targetY) { input2.y += 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;
                    }
                }

                // Arrival marks the card and advances placedFinal, so the next card targets the
                // following slot.
                if (input2.x == input2.targetX && input2.y == input2.targetY) {
                    pulledCards.get(i).arranged = 1;
                    placedFinal++;
                    cardsArranged++;
                }


                break; //only one card moves per step


            }
            else
            {
               cardsArranged++;
            }
        }
        // Cards arranged earlier are counted in the else branch, so the total can reach the list
        // size.
        if (cardsArranged==pulledCards.size())
        {
            finalposfound=true;
        }

        return finalposfound;
    }

    /**
     * Moves glowRow to the next column once the highlight has lasted its span (3000 ms, or 500
     * fast, or 1000 medium, with medium winning if both are set) and rowReady is true; columns
     * past 12 are ignored.
     */
    public final void glowRow2(int selectedRow){
        if(stateChanged ){App.log("CGSurfaceView->glowRow()"+selectedRow);}

        if(selectedRow>12) { return ; }
        if(glowStart==0) { glowStart=System.currentTimeMillis(); }
        long glowSpan=3000;
        if(fal20Activity.fastMode){ glowSpan=500; }
        if(fal20Activity.mediumMode){ glowSpan=1000; }
        if((System.currentTimeMillis()-glowStart)>glowSpan && rowReady==true){
            glowRow+=1;
            glowStart=0;
        }


    }
    /**
     * Moves the last unarranged pulled card one step toward its final slot and returns true once
     * all are arranged. A step of exactly 103 means nothing was shrunk, so the 20 margins are
     * added back per slot.
     */
    public final boolean moveStackedCards(int startX, int gap){
        if(stateChanged){App.log("CGSurfaceView->moveCards6()");}
        boolean isSpaces = gap == 103;
        int cardsArranged = 0;
        int move_speed=30;
        if(fal20Activity.fastMode ) {
            move_speed = 60;
        }
        if(fal20Activity.mediumMode){ move_speed=60; }
        for(int i=pulledCards.size()-1;i>=0;i--) {
            if(pulledCards.get(i).arranged==0) {


                // move pulled card to its final position
                if (pulledCards.get(i).targetX == -1) {
                    // Because cards are taken from the end and finalCount rises with each arrival,
                    // card i lands in slot i.
                    int underIndex = (pulledCards.size() - 1) - finalCount;
                    int startX7;
                    if (isSpaces) {
                        // For 5 cards, layoutX 182 and step 103, slot 2 gets x = 182 + 206 + 20 +
                        // 40 = 448.
                        startX7 = startX + (underIndex * gap) + topMargin + (topMargin * underIndex);
                    } else {
                        startX7 = startX + (underIndex * gap);
                    }
                    pulledCards.get(i).targetX = startX7;
                    pulledCards.get(i).targetY = 600 + (this.cardGap * 15);
                }


                //now time to move
                Card input2 = pulledCards.get(i);
                // Like moveFinalCards, it waits out nextActionTime, and it returns true at once if
                // the current card already sits on its target.
                if(System.currentTimeMillis()<nextActionTime){    return false;}
                if (input2.x == input2.targetX && input2.y == input2.targetY) { return true; }

                if (input2.x < input2.targetX) {
                    int diff=Math.abs(input2.x - input2.targetX);
                    int diffs=Math.abs(input2.y - input2.targetY);
                    if(diff>move_speed) {input2.x += move_speed;}
                    else if(diffs>move_speed) {input2.x += 1;
                        if(input2.x>input2.targetX) { input2.x -= 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;

                    }
                } else if (input2.x > input2.targetX) {

                    int diff=Math.abs(input2.x - input2.targetX);
                    int diffs=Math.abs(input2.y - input2.targetY);
                    if(diff>move_speed) { input2.x -= move_speed; }
                    else if(diffs>move_speed) {input2.x -= 1;
                        if(input2.x<input2.targetX) { input2.x += 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;
                    }
                }
                if (input2.y < input2.targetY) {
                    int diffx=Math.abs(input2.x - input2.targetX);
                    int diffy=Math.abs(input2.y - input2.targetY);
                    if(diffy>move_speed) { input2.y += move_speed; }
                    else if(diffx>move_speed) {
                        input2.y += 1;
                        if(input2.y>input2.targetY) {input2.y -= 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;
                    }
                } else if (input2.y > input2.targetY) {

                    int diffx=Math.abs(input2.x - input2.targetX);
                    int diffy=Math.abs(input2.y - input2.targetY);
                    if(diffy>move_speed) {input2.y -= move_speed;}
                    else if(diffx>move_speed) {
                        input2.y -= 1;
                        if(input2.y<input2.targetY) { input2.y += 2;}
                    }
                    else {
                        input2.x = input2.targetX;
                        input2.y = input2.targetY;
                    }
                }

                if (input2.x == input2.targetX && input2.y == input2.targetY) {
                    pulledCards.get(i).arranged = 1;
                    finalCount++;
                    cardsArranged++;
                }
                break; //only move one at a time
            }
            else{
                cardsArranged++;
            }
        }
            return cardsArranged==pulledCards.size();
    }

    /**
     * Column r holds list indices r, r+13, r+26 and r+39; every visible one whose suit equals r+1
     * is copied to pulledCards and hidden, so column 0 pulls suit-1 cards.
     */
    public final void pullOutCards(int r) {
        if(stateChanged){App.log("CGSurfaceView->pullOutCardsIfExist()");}
        if (r>12) {
            return;
        }

        // A column is scanned at most once per pass; pulledKeys is emptied before each pass.
        if (pulledKeys.indexOf("#" + r + "#") < 0) {

            pulledKeys += "#" + r + "#";
            if (cards.get(r).suit == r+1 && !cards.get(r).hidden) {
                pulledCards.add(copyCard(r));
                clearCard(r );

            }

            //check card iterator 1
            if (cards.get(r + 13).suit == r+1&& !cards.get(r+13).hidden) {
                pulledCards.add(copyCard(r + 13));
                clearCard(r + 13);

            }
            //check card iterator 2
            if ((r + 26) < cards.size() && cards.get(r + 26).suit == r + 1&& !cards.get(r+26).hidden) {

                pulledCards.add(copyCard(r + 26));
                clearCard(r + 26);

            }
            if ((r + 39)< cards.size() )
            {
                //check card iterator 3
                if (cards.get(r + 39).suit == r+1
                        && !cards.get(r+39).hidden)
                {
                    pulledCards.add(copyCard(r + 39));
                    clearCard(r + 39);

                }
            }

        }
    }

    /**
     * Steps card i toward the gap at gapIndex by speed per axis, using the same creep-and-snap
     * rule as the dealing motion, and completes the swap on arrival.
     */
    private void setMoveDestination(int gapIndex, int i, int speed)
    {
        Card input2 = cards.get(i);
        if (input2.x != input2.targetX || input2.y!=input2.targetY) {


            if (input2.x < input2.targetX) {
                int diff=Math.abs(input2.x - input2.targetX);
                int diffs=Math.abs(input2.y - input2.targetY);
                if(diff>speed) {input2.x += speed;}
                else if(diffs>speed){
                    input2.x += 1;
                    if( input2.x>input2.targetX) { input2.x -= 2;}
                }
                else {
                    input2.x = input2.targetX;
                    input2.y = input2.targetY;
                }
            } else if (input2.x > input2.targetX) {

                int diff=Math.abs(input2.x - input2.targetX);
                int diffs=Math.abs(input2.y - input2.targetY);
                if(diff>speed) {input2.x -= speed;}
                else  if(diffs>speed){
                    input2.x -= 1;
                    if(input2.x<input2.targetX) {input2.x += 2;}
                }
                else {
                    input2.x = input2.targetX;
                    input2.y = input2.targetY;
                }
            }
            if (input2.y < input2.targetY) {
                int diffx=Math.abs(input2.x - input2.targetX);
                int diffy=Math.abs(input2.y - input2.targetY);
                if(diffy>speed) {input2.y += speed;}
                else if(diffx>speed){
                    input2.y += 1;
                    if( input2.y>input2.targetY) {input2.y -= 2;}
                }
                else {input2.x = input2.targetX;
                    input2.y = input2.targetY;
                }
            } else if (input2.y > input2.targetY) {

                int diffx=Math.abs(input2.x - input2.targetX);
                int diffy=Math.abs(input2.y - input2.targetY);
               if(diffy>speed) {input2.y -= speed;}
                else if(diffx>speed){
                    input2.y -= 1;
                    if(input2.y<input2.targetY) {input2.y += 2;}
                }
                else {
                    input2.x = input2.targetX;
                    input2.y = input2.targetY;
                }
            }

        }
        // On arrival the moved card is hidden back at its saved spot and the gap takes its value
        // and suit, so the gap moves one card to the right while positions stay put.
        if (input2.x == input2.targetX && input2.y == input2.targetY) {


            //the moved card goes back hidden, the gap takes over its value
            cards.get(i).hidden = true;
            cards.get(i).x=savedX;
            cards.get(i).y=savedY;
            cards.get(gapIndex).value = savedValue;
            cards.get(gapIndex).suit = savedSuit;
            cards.get(gapIndex).hidden = false;

            //--deactivate card for current arranging

            arrangeCounter=0;

        }
    }

//----- render part

    public final void renderCards2(){
        if(stateChanged){
            App.log("CGSurfaceView->renderCards()");}
        // Rebuilt empty each frame; any index added to it would be drawn a second time on top of
        // the table.
        highlightIndices= new ArrayList<Integer>();
        for (int j = 0; j < cards.size(); j++) {
            // Hidden cards are gaps and are not drawn.
            if(cards.get(j).hidden) { continue; }
            if(cards.get(j).faceUp){

                // Face-up cards use the image for value-1, others the shared back; width can be
                // below 103 in the middle of a flip.
                renderer.drawBitmap(ResourceLoader.cards[cards.get(j).value-1],cards.get(j).x, cards.get(j).y,
                        cards.get(j).angle, 0,cards.get(j).width, cards.get(j).height,
                        cards.get(j).alpha);
            }
            else {
                renderer.drawBitmap(ResourceLoader.background,cards.get(j).x, cards.get(j).y,
                        cards.get(j).angle, 0,cards.get(j).width, cards.get(j).height,
                        cards.get(j).alpha);
            }


        }
        if(highlightIndices.size()>0){
            for (int j=0;j<highlightIndices.size();j++) {
                int ind=highlightIndices.get(j);

                if(cards.get(ind).faceUp){
                    renderer.drawBitmap(ResourceLoader.cards[cards.get(ind).value-1],cards.get(ind).x, cards.get(ind).y,
                            cards.get(ind).angle, 0,cards.get(ind).width, cards.get(ind).height,
                            cards.get(ind).alpha);
                }
                else {
                    renderer.drawBitmap(ResourceLoader.background,cards.get(ind).x, cards.get(ind).y,
                            cards.get(ind).angle, 0,cards.get(ind).width, cards.get(ind).height,
                            cards.get(ind).alpha);
                }

            }

        }
        // Pulled cards are drawn last, so they appear above the table.
        if (pulledCards.size() > 0)
        {
            for (int k = 0; k < pulledCards.size(); k++) {
                if(pulledCards.get(k).faceUp){
                    renderer.drawBitmap(ResourceLoader.cards[pulledCards.get(k).value-1],pulledCards.get(k).x, pulledCards.get(k).y,
                            pulledCards.get(k).angle, 0,pulledCards.get(k).width, pulledCards.get(k).height,
                            pulledCards.get(k).alpha);
                }
                else {
                    renderer.drawBitmap(ResourceLoader.background,pulledCards.get(k).x, pulledCards.get(k).y,
                            pulledCards.get(k).angle, 0,pulledCards.get(k).width, pulledCards.get(k).height,
                            pulledCards.get(k).alpha);
                }
            }

        }

    }
    /**
     * Holds one card's drawn state and its current and target position and angle; the movement
     * code compares x and y with their targets for exact equality.
     */
    public class Card {
        public long startTime = 0;
        public boolean faceUp = false;
        public int flipState = 0;//0=no;1=flipping away, 2 = flipping back and ready
        /**
         * Shrinks toward 0 and grows back to 103 during a flip; height stays at 150.
         */
        public int width = 103;
        public int height = 150;
        public int x = 0;
        public int startX = 0;
        /**
         * x at which the card rested when its flip started; the flip moves x from here and
         * restores it.
         */
        public int flipBaseX = 0;
        public int y = 10;
        public int startY = 10;
        public int angle = 0;
        public int startAngle = 0;
        /**
         * value 1..52 selects the face image; suit 1..13 is what the column scan matches against
         * the column number plus one.
         */
        public int value = 0;
        public int suit = 0;
        /**
         * 1 once the card is done for the current phase; the reset helpers set it back to 0.
         */
        public int arranged = 0;
        /**
         * -1 in the final phases means no slot has been assigned yet.
         */
        public int targetX = 0;
        public int targetY = 0;
        public int targetAngle = 0;
        public int alpha = 100;
        /**
         * True for cards pulled out or cleared as gaps; hidden cards are skipped by drawing and by
         * the scan.
         */
        public boolean hidden = false;
        public boolean selected=false;
    }
    /**
     * Text drawn centred at x 500, with textY as the baseline.
     */
    public class Label{
        public String text="";
        public int textY=0;

        public Label(String text,int size, int textY){

            this.textY=textY;
            this.text=text;
        }
    }
   /**
    * Builds the guide label for a column and sets nextActionTime, doing this once per column;
    * columns past 12 are ignored.
    */
   public final void writeGuide(int selectedRow) {
       if (stateChanged) {
           App.log("CGSurfaceView->writeguide()");
       }
       if (selectedRow>12) { return; }
       // Counted from 1 for display: column 0 is shown as 1.
       int displayRow = selectedRow + 1;
       if (guideRow == -1) {
           guideRow = displayRow;
           guideCount = 0;
       }
       if (guideRow != displayRow) {
           guideRow = displayRow;
           guideCount = 0;
       }
       // guideCount is reset only when the row changes, so the label and delay are set on the
       // first call for each row.
       if (guideCount > 0) {
           return;
       }
       guideCount += 1;
  // The delay before pulling is 300 ms in fast mode and 1000 ms otherwise.
  if (fal20Activity.fastMode) {
      nextActionTime=System.currentTimeMillis()+300; }
  else
      {
          nextActionTime=System.currentTimeMillis()+1000;
      }
       String cardvalue = "";
       // Row 1 shows A, rows 2..10 show their number, and 11, 12 and 13 show J, Q and K.
       if (displayRow >= 2 && displayRow <= 10) {
           cardvalue = String.valueOf(displayRow);
       } else {
           cardvalue = "A";
       }

       if (displayRow == 11) {
           cardvalue = "J";
       }
       if (displayRow == 12) {
           cardvalue = "Q";
       }
       if (displayRow == 13) {
           cardvalue = "K";
       }
       String finalResultStr = "";
       // Word order depends on the language; the "again" wording marks the second pass, which runs
       // in state 6.
       if (App.language.equalsIgnoreCase("fa")) {
           if (gameState == 4) { // first time
               finalResultStr=activity.getString(R.string.Lookingfor)+" "+cardvalue+" "+activity.getString(R.string.incol)+" "+displayRow+" "+ activity.getString(R.string.migardim);
           }
           else
           {
               finalResultStr=activity.getString(R.string.again)+" "+activity.getString(R.string.Lookingfor)+" "+cardvalue+" "+activity.getString(R.string.incol)+" "+displayRow+" "+activity.getString(R.string.migardim);
           }
       }
       else if (App.language.equalsIgnoreCase("ar")) {
           if (gameState == 4) { // first time
               finalResultStr=activity.getString(R.string.Lookingfor)+" "+cardvalue+" "+activity.getString(R.string.incol)+" "+displayRow;
           }
           else
           {
               finalResultStr=activity.getString(R.string.again)+" "+activity.getString(R.string.Lookingfor)+" "+cardvalue+" "+activity.getString(R.string.incol)+" "+displayRow;
           }
       } else
           {
           if (gameState == 4) { // first time
               finalResultStr=activity.getString(R.string.Lookingfor)+" "+cardvalue+" "+activity.getString(R.string.incol)+" "+displayRow;
           }
           else
           {
               finalResultStr=activity.getString(R.string.Lookingfor)+" "+cardvalue+" "+activity.getString(R.string.incol)+" "+displayRow+" "+ activity.getString(R.string.again);
           }
       }
       // Persian and Arabic text is passed through DigitLocalizer.localize before display.
       if (App.language.equalsIgnoreCase("fa")||App.language.equalsIgnoreCase("ar")){
           finalResultStr=DigitLocalizer.localize(finalResultStr);
       }

        // With cardGap at 15 the label sits at y 780, replacing any earlier label.
        int y2=(cardGap*12)+600;
       labels=new ArrayList<>();
       labels.add(new Label(finalResultStr,20, y2));

    }
}
