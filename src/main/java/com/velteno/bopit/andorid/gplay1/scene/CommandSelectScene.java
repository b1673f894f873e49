/*
 * Drives a screen where the player chooses between two and four play commands from a grid, then
 * saves the choice under keys built from keyPrefix and reports it to a listener. buildScene
 * creates the engine scene and its sprites and buttons, then queues a task on handler. showGrid
 * adds an Android CommandGrid view over the scene and calls initCommands. initCommands selects
 * saved or default cells, and checkSlotsForEnable then disables locked ones. Cell taps go through
 * onCellSelected and engine touches through a(...). Releasing Go runs confirmSelection, which
 * saves through saveCommands, and releasing Back runs goBack.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.dialog.GamesMenuScene;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.tutorial.BrushItCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.tutorial.CrankCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.FlickCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.NailCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.PokeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.ShakeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.ShoutCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.SpinCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.SqueezeCommand;
import com.velteno.bopit.andorid.gplay1.texture.CommonTextures;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.MultiGameCustomTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.ui.BaseScene;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;
import com.velteno.bopit.andorid.gplay1.view.CellListener;
import com.velteno.bopit.andorid.gplay1.view.CommandCell;
import com.velteno.bopit.andorid.gplay1.view.CommandGrid;

import java.util.Locale;

import org.anddev.andengine.d.e.b;

import javax.microedition.khronos.opengles.GL10;

/**
 * One shared instance serves as scene controller, grid cell listener and touch callback for its
 * scene, so the selection state in its fields lasts across repeated calls to buildScene.
 */
public class CommandSelectScene implements Interactive, CellListener, org.anddev.andengine.d.c.c {

    private static final String __tag = com.velteno.bopit.andorid.gplay1.scene.CommandSelectScene.class.getSimpleName();

    /**
     * Filled lazily by getInstance and never cleared in this class, so every caller gets the same
     * object and the same selection state.
     */
    private static com.velteno.bopit.andorid.gplay1.scene.CommandSelectScene _instance;
    public BaseScene scene;

    public static com.velteno.bopit.andorid.gplay1.scene.CommandSelectScene getInstance() {
        if (_instance == null) {
            _instance = new com.velteno.bopit.andorid.gplay1.scene.CommandSelectScene();
        }

        return _instance;
    }

    private b boxSprite;
    private PointF boxPosition;
    private b headerSprite;
    private PointF headerPosition;
    private DialogBox gamesButton;
    private PointF gamesPosition;
    private DialogBox customizeButton;
    private PointF customizePosition;
    private DialogBox backButton;
    private PointF backPosition;
    private DialogBox goButton;
    private PointF goPosition;

    private org.anddev.andengine.d.f.b addBopjectsText;
    private org.anddev.andengine.d.f.b loadingText;
    private CommandGrid commandGrid;


    private boolean goEnabled;
    /**
     * Counts the selected grid cells, and the Go threshold of 2 and the selection cap of 4 are
     * both checked against it. restoreCommands and defaultCommands reset it, while onCellSelected
     * and selectCommandByName change it by one at a time.
     */
    int selectedCount;

    /**
     * Set by goBack so repeated Back releases start only one scene switch. It is cleared only when
     * buildScene runs again.
     */
    boolean transitioning;
    int slotLimit;

    /**
     * Prefix of the four stored keys "<prefix>CustomButtons1" to "<prefix>CustomButtons4", so each
     * prefix keeps its own saved selection. It is also the message passed to the listener on
     * confirm.
     */
    public String keyPrefix;

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }
    /**
     * Optional. confirmSelection skips the notification when it is null.
     */
    MessageListener listener;

    /**
     * Queues ShowGridTask and ClearViewsTask instead of running them inline, so they run after the
     * posting method has returned.
     */
    public Handler handler = new CommandSelectHandler(this);

    /**
     * Must run before showGrid or the touch handlers, because those read goButton, backButton and
     * loadingText, which are created here.
     */
    public void buildScene() {
        scene = new CommandSelectBackScene(this);
        scene.setTag("menu");

        // Reset so that goBack works again each time the scene is rebuilt.
        transitioning = false;

        boxSprite = new b(0, 0, CommonTextures.getBoxRegion());

        boxSprite.b(ScreenMetrics.spriteScale);
        // The x passed is half of what is left of ScreenMetrics.width after subtracting
        // boxSprite.h(), and y is worked out the same way from the height.
        boxPosition = ScreenMetrics.pointFor((ScreenMetrics.width - boxSprite.h()) / 2, (ScreenMetrics.height - boxSprite.i()) / 2, boxSprite, ScreenMetrics.spriteScale);
        boxSprite.a_(boxPosition.x, boxPosition.y);

        headerSprite = new b(0, 0, MultiGameCustomTextures.getHeaderRegion());
        headerSprite.b(ScreenMetrics.density);

        headerPosition = ScreenMetrics.pointFor((ScreenMetrics.width - headerSprite.h()) / 2 , 10 * ScreenMetrics.density, headerSprite);
        headerSprite.a_(headerPosition.x, headerPosition.y);

        String customizeText = TextureHelper.getString(R.string.customize);
        String gamesText = TextureHelper.getString(R.string.game);

        // two-line label
        customizeButton = new DialogBox(MultiGameCustomTextures.getCustomizeRegion(), FontTextures.getTextFont(), new String[]{customizeText, gamesText});
        // Any language other than English passes 0.8 times density instead of density. For
        // example, density 2.0 gives 1.6.
        if (!GameState.getInstance().language.equals(Locale.ENGLISH.getLanguage())) {
            customizeButton.b(ScreenMetrics.density * 0.8f);
        } else {
            customizeButton.b(ScreenMetrics.density);
        }

        customizePosition = ScreenMetrics.pointFor((ScreenMetrics.width - headerSprite.h()) / 2, 10 * ScreenMetrics.density, customizeButton);
        customizeButton.a_(customizePosition.x, customizePosition.y);

        gamesButton = new DialogBox(MultiGameCustomTextures.getGamesRegion(), FontTextures.getButtonFont(), TextureHelper.getString(R.string.games));
        gamesButton.b(ScreenMetrics.spriteScale);

        // Half the width left beside the header, so the Games button lines up with the right edge
        // of the header.
        float sideMargin = (ScreenMetrics.width - headerSprite.h()) / 2;
        // Example: with width 800, a header h() of 600, f() of 100 and density 2, sideMargin is
        // 100 and x is 800 - 100 - 200 = 500, with y at 40.
        gamesPosition = ScreenMetrics.pointFor(ScreenMetrics.width - sideMargin - gamesButton.f() * ScreenMetrics.density, 20 * ScreenMetrics.density, gamesButton);
        gamesButton.a_(gamesPosition.x, gamesPosition.y);

        // Italian uses the text font for the Back label, and every other language uses the button
        // font.
        if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())) {
            backButton = new DialogBox(MultiGameCustomTextures.getBackRegion(), FontTextures.getTextFont(), TextureHelper.getString(R.string.back));
        } else {
            backButton = new DialogBox(MultiGameCustomTextures.getBackRegion(), FontTextures.getButtonFont(), TextureHelper.getString(R.string.back));
        }
        backButton.b(ScreenMetrics.density);

        // Places Back 15 density units from the left and, after subtracting g() scaled by density,
        // 15 units up from the bottom.
        backPosition = ScreenMetrics.pointFor(ScreenMetrics.density * 15, ScreenMetrics.height - backButton.g() * ScreenMetrics.density - ScreenMetrics.density * 15, backButton);
        backButton.a_(backPosition.x, backPosition.y);

        goButton = new DialogBox(MultiGameCustomTextures.getGoRegion(), FontTextures.getButtonFont(), TextureHelper.getString(R.string.go));
        goButton.b(ScreenMetrics.density);

        // Example: with density 2, f() of 100 and g() of 40, x is width - 240 and y is height -
        // 104.
        goPosition = ScreenMetrics.pointFor(ScreenMetrics.width - (goButton.f() + 20) * ScreenMetrics.density, ScreenMetrics.height - (goButton.g() + 12) * ScreenMetrics.density, goButton);
        goButton.a_(goPosition.x, goPosition.y);

        addBopjectsText = new org.anddev.andengine.d.f.b(0, 0, FontTextures.getTextFont(), TextureHelper.getString(R.string.add_bopjects));
        addBopjectsText.b(ScreenMetrics.density);
        // The extra -10 moves this label 10 units left of the position used for loadingText.
        PointF addBopjectsPosition = ScreenMetrics.pointForSize((ScreenMetrics.width - addBopjectsText.h()) / 2 - 10, ScreenMetrics.height - 200 * ScreenMetrics.density, addBopjectsText.f(), addBopjectsText.g());
        addBopjectsText.c(addBopjectsPosition);

        loadingText = new org.anddev.andengine.d.f.b(0, 0, FontTextures.getTextFont(), TextureHelper.getString(R.string.loading));
        loadingText.b(ScreenMetrics.density);
        PointF loadingPosition = ScreenMetrics.pointForSize((ScreenMetrics.width - loadingText.h()) / 2, ScreenMetrics.height - 140 * ScreenMetrics.density, loadingText.f(), loadingText.g());
        loadingText.c(loadingPosition);

        scene.b(boxSprite);
        scene.b(headerSprite);
        scene.b(customizeButton);
        scene.b(gamesButton);
        scene.b(backButton);
        scene.b(goButton);
        scene.b(addBopjectsText);
        scene.b(loadingText);

        // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        goButton.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Only backButton and goButton are registered besides this object, and the touch callback
        // a(...) compares its area argument against exactly these two.
        scene.a(this);
        scene.a(backButton);
        scene.a(goButton);

        // The grid view is built in a queued task rather than inline, so it is added after
        // buildScene has returned.
        handler.post(new ShowGridTask(this));
        // Passes false here, and handleGoPress passes true when an enabled Go is pressed.
        loadingText.b(false);
    }

    /**
     * Every method that touches grid cells dereferences commandGrid, so initCommands can run only
     * after the view is created here.
     */
    final void showGrid()
    {
        // command grid
        Context context = TextureHelper.getContext();
        commandGrid = new CommandGrid(context);
        // The fixed 393 by 369 size is multiplied by density and cast to int, so any fraction is
        // dropped.
        RelativeLayout.LayoutParams gridParams =
                new RelativeLayout.LayoutParams((int)(393 * ScreenMetrics.density), (int)(369 * ScreenMetrics.density));
        // -1 is RelativeLayout.TRUE, which centers the grid in MainActivity.contentLayout.
        gridParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        commandGrid.setLayoutParams(gridParams);


        commandGrid.setCommandButtonListener(this);

        MainActivity.contentLayout.addView(commandGrid);

        // pop-in animation
        AnimationSet  animationSet = new AnimationSet(true);
        // Grows the grid from zero to full size around its own center (pivot 0.5, 0.5) over 200
        // ms.
        ScaleAnimation animation  = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        commandGrid.startAnimation(animation);

        initCommands();

    }


    /**
     * A selected cell can always be deselected. An unselected cell is selected only while fewer
     * than four are selected, so a fifth tap plays no sound and changes nothing.
     */
    @Override
    public void onCellSelected(CommandCell cell) {
        if (cell.isSelected()) {
            SoundManager.getInstance().play("raw/SFX_BackButtonOLD.wav", GameState.getInstance().sfxVolume);
            cell.setSelected(false);
            --selectedCount;
        } else {
            if (selectedCount < 4) {
                SoundManager.getInstance().play("raw/SFX_SettingsSelect.wav", GameState.getInstance().sfxVolume);
                cell.setSelected(true);
                ++selectedCount;
            }
        }
        // Called even when the tap did nothing, so the Go state always matches selectedCount.
        updateGoButton();
    }

    public void loadTextures() {
        MultiGameCustomTextures.unload();
    }

    public void unloadTextures() {
        MultiGameCustomTextures.load();
    }

    /**
     * Restores or defaults the selection first, and only then disables locked cells. A restored
     * cell can therefore stay selected while it is disabled.
     */
    public void initCommands()
    {
        boolean buttonsDefined = true;
        String slotKey = String.format("%sCustomButtons1", keyPrefix);
        // A missing first key or an empty first key both count as no saved selection, and only
        // slot 1 is checked.
        if(!GameState.getInstance().hasKey(slotKey) ||  GameState.getInstance().getString(slotKey, "").equals(""))
        {
            buttonsDefined = false;
        }
        if (buttonsDefined) {
            restoreCommands();
        } else {
            defaultCommands();
        }
        // Without unlockedAll, the shout cell is disabled whatever its unlock state in the command
        // list.
        if(!GameState.getInstance().unlockedAll)
        {
            commandGrid.shoutCell.setEnabled(false);
        }

        slotLimit = 4;
        updateGoButton();

        // make sure the command list is complete
        if (GameState.getInstance().commandList == null || GameState.getInstance().commandList.size() < 12) {
            // Runs when the list is null or has fewer than 12 entries. The reloaded list is saved
            // straight away so the next start finds it complete.
            GameState.getInstance().loadCommandList();

            // make sure saved
            GameState.getInstance().saveGameState();
        }

        // disable commands that are still locked
        checkSlotsForEnable();

    }

    /**
     * Two or more selected cells pass 1.0f to goButton.d, and fewer pass 0.5f. handleGoPress and
     * handleButtonRelease act on Go only when goButton.u() equals 1.0f.
     */
    public void updateGoButton()
    {
        if(selectedCount >= 2)
        {
            goButton.d(1.0f);
            goEnabled = true;
        }
        else
        {
            goButton.d(0.5f);
            goEnabled = false;
        }
    }

    /**
     * Reads all four saved slots, and an empty or unknown name adds nothing to selectedCount.
     * Example: "twist", "pull", "" and "" give selectedCount 2.
     */
    public void restoreCommands()
    {
        selectedCount = 0;
        String cb1 = GameState.getInstance().getString(String.format("%sCustomButtons1",keyPrefix), "");
        String cb2 = GameState.getInstance().getString(String.format("%sCustomButtons2",keyPrefix), "");
        String cb3 = GameState.getInstance().getString(String.format("%sCustomButtons3",keyPrefix), "");
        String cb4 = GameState.getInstance().getString(String.format("%sCustomButtons4",keyPrefix), "");

        // A saved shout without unlockedAll throws away the whole saved set and uses the defaults
        // instead.
        if(cb1.equals("shout") || cb2.equals("shout") || cb3.equals("shout") || cb4.equals("shout"))
        {
            if(!GameState.getInstance().unlockedAll)
            {
                defaultCommands();
                return;
            }
        }
        selectCommandByName(cb1);
        selectCommandByName(cb2);
        selectCommandByName(cb3);
        selectCommandByName(cb4);
    }
    
    /**
     * Checks nine command types against the command list. A type that findCommand does not find
     * (null) leaves its cell enabled, and twist and pull are never checked here.
     */
    public void checkSlotsForEnable()
    {
    	GameState gameState = GameState.getInstance();
    	
    	Command spin = gameState.findCommand(SpinCommand.class);
    	if (spin != null && !spin.isUnlocked()) {
    		this.commandGrid.spinCell.setEnabled(false);
    	}
    	
    	Command flick = gameState.findCommand(FlickCommand.class);
    	if (flick != null && !flick.isUnlocked()) {
    		this.commandGrid.flickCell.setEnabled(false);
    	}
    	
    	Command shout = gameState.findCommand(ShoutCommand.class);
    	if (shout != null && !shout.isUnlocked()) {
    		this.commandGrid.shoutCell.setEnabled(false);
    	}
    	
    	Command squeeze = gameState.findCommand(SqueezeCommand.class);
    	if (squeeze != null && !squeeze.isUnlocked()) {
    		this.commandGrid.squeezeCell.setEnabled(false);
    	}
    	
    	Command crank = gameState.findCommand(CrankCommand.class);
    	if (crank != null && !crank.isUnlocked()) {
    		this.commandGrid.crankCell.setEnabled(false);
    	}
    	
    	Command shake = gameState.findCommand(ShakeCommand.class);
    	if (shake != null && !shake.isUnlocked()) {
    		this.commandGrid.shakeCell.setEnabled(false);
    	}

    	Command poke = gameState.findCommand(PokeCommand.class);
    	if (poke != null && !poke.isUnlocked()) {
    		this.commandGrid.pokeCell.setEnabled(false);
    	}

    	Command nail = gameState.findCommand(NailCommand.class);
    	if (nail != null && !nail.isUnlocked()) {
    		this.commandGrid.nailCell.setEnabled(false);
    	}

    	Command brush = gameState.findCommand(BrushItCommand.class);
    	if (brush != null && !brush.isUnlocked()) {
    		this.commandGrid.brushCell.setEnabled(false);
    	}

    }

    /**
     * The action code from event.e() chooses the handler: down arms the buttons, move is never
     * consumed, and up, cancel and outside all count as a release.
     */
    @Override
    public boolean a(org.anddev.andengine.e.a.a_2 event, org.anddev.andengine.d.c.e area, float x, float y) {

        boolean consume = false;
        if(event.e() == MotionEvent.ACTION_DOWN)
        {
            consume = handleGoPress(event, area, x, y);
        }
        else if(event.e() == MotionEvent.ACTION_MOVE)
        {
            consume = ignoreTouch(event, area, x, y);
        }
        else if(event.e() == MotionEvent.ACTION_UP)
        {
            consume = handleButtonRelease(event, area, x, y);
        }
        else if(event.e() == MotionEvent.ACTION_CANCEL)
        {
            // A cancelled gesture ending over Back or an enabled Go still triggers it, just like a
            // normal release.
            consume = handleButtonRelease(event, area, x, y);
        }
         else if(event.e() == MotionEvent.ACTION_OUTSIDE)
        {
            consume = handleButtonRelease(event, area, x, y);
        }

        return consume;
    }

    /**
     * Counts first and takes the count back for names it does not know, so "" and misspelled names
     * leave selectedCount as it was. The name strings must match the ones saveCommands writes.
     */
    public void selectCommandByName(String commandName)
    {
        selectedCount++;
        if(commandName.equals("twist"))
        {
            commandGrid.twistCell.setSelected(true);
        }
        else if(commandName.equals("pull"))
        {
            commandGrid.pullCell.setSelected(true);
        }
        else if(commandName.equals("spin"))
        {
            commandGrid.spinCell.setSelected(true);
        }
        else if(commandName.equals("flick"))
        {
            commandGrid.flickCell.setSelected(true);
        }
        else if(commandName.equals("shout"))
        {
            commandGrid.shoutCell.setSelected(true);
        }
        else if(commandName.equals("squeeze"))
        {
            commandGrid.squeezeCell.setSelected(true);
        }
        else if(commandName.equals("crank"))
        {
            commandGrid.crankCell.setSelected(true);
        }
        else if(commandName.equals("shake"))
        {
            commandGrid.shakeCell.setSelected(true);
        }
        else if(commandName.equals("poke"))
        {
            commandGrid.pokeCell.setSelected(true);
        }
        else if(commandName.equals("nail"))
        {
            commandGrid.nailCell.setSelected(true);
        }
        else if(commandName.equals("brush"))
        {
            commandGrid.brushCell.setSelected(true);
        }
        else
        {
            selectedCount--;
        }
    }

    /**
     * Always selects twist and pull, and adds spin and flick only when each is found and unlocked,
     * so selectedCount ends between 2 and 4. Cells already selected are not cleared here.
     */
    public void defaultCommands()
    {
        Logger.log(__tag, "defaultCommands");

        commandGrid.twistCell.setSelected(true);
        commandGrid.pullCell.setSelected(true);

        selectedCount = 2;

        // findCommand is called twice, and the null check stops isUnlocked from running on a
        // command that was not found.
        if (GameState.getInstance().findCommand(SpinCommand.class) != null && GameState.getInstance().findCommand(SpinCommand.class).isUnlocked()) {
            commandGrid.spinCell.setSelected(true);
            ++selectedCount;
        }

        if (GameState.getInstance().findCommand(FlickCommand.class) != null && GameState.getInstance().findCommand(FlickCommand.class).isUnlocked()) {
            commandGrid.flickCell.setSelected(true);
            ++selectedCount;
        }
    }

    /**
     * On press, Back is only consumed. Go is consumed, and true is passed to loadingText.b, only
     * when goButton.u() is 1.0f, so a disabled Go press passes through.
     */
    private boolean handleGoPress(org.anddev.andengine.e.a.a_2 event, org.anddev.andengine.d.c.e area, float x, float y)
    {
        boolean consume = false;

        if(area == backButton)
        {
            consume = true;
        }
        else if(area == goButton)
        {
            if(goButton.u() == 1.0f)
            {
                loadingText.b(true);

                consume = true;
            }
        }

        return consume;
    }

    private boolean ignoreTouch(org.anddev.andengine.e.a.a_2 event, org.anddev.andengine.d.c.e area, float x, float y) {
        return false;
    }

    /**
     * Writes the selected names into consecutive slots in a fixed grid order, not in the order
     * they were tapped. Example: with nail and spin selected, CustomButtons1 is "spin" and
     * CustomButtons2 is "nail".
     */
    public void saveCommands()
    {
        // All four keys are blanked first so that a smaller new selection leaves no stale names in
        // the higher slots.
        GameState.getInstance().clearCustomButtons();
        for(int i = 1; i < 5; i++)
        {
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, i), "");
        }


        // Goes up once for each selected cell. The cap of four in onCellSelected keeps it at slot
        // 4 or below when the selection is made by taps.
        int buttonSlot = 1;
        if(commandGrid.twistCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(1);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "twist");
        }
        if(commandGrid.pullCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(2);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "pull");
        }

        if(commandGrid.spinCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(3);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "spin");
        }

        if(commandGrid.flickCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(4);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "flick");
        }

        if(commandGrid.shoutCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(5);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "shout");
        }

        if(commandGrid.squeezeCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(6);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "squeeze");
        }

        if(commandGrid.crankCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(7);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "crank");
        }

        if(commandGrid.shakeCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(8);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "shake");
        }

        if(commandGrid.pokeCell.isSelected())
        {
            // poke is passed 11 to selectCommandSlot while nail and brush, which come after it,
            // are passed 9 and 10. These numbers are separate from the buttonSlot order.
            GameState.getInstance().selectCommandSlot(11);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "poke");
        }

        if(commandGrid.nailCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(9);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "nail");
        }

        if(commandGrid.brushCell.isSelected())
        {
            GameState.getInstance().selectCommandSlot(10);
            GameState.getInstance().putString(String.format("%sCustomButtons%d",keyPrefix, buttonSlot++), "brush");
        }


        // save now

        GameState.getInstance().saveGameState();
    }

    /**
     * Back acts on release without checking whether it was pressed first. Go acts only when
     * goButton.u() is 1.0f, so a disabled Go is not consumed.
     */
    private boolean handleButtonRelease(org.anddev.andengine.e.a.a_2 event, org.anddev.andengine.d.c.e area, float x, float y)
    {
        boolean consume = false;

        if(area == backButton)
        {
            goBack();
            consume = true;
        }
        else if(area == goButton)
        {
            if(goButton.u() == 1.0f)
            {
                confirmSelection();

                consume = true;
            }
        }

        return consume;
    }

    /**
     * Sets transitioning first so later Back releases do nothing, queues view clean-up on handler,
     * then builds and switches to the games menu scene at once.
     */
    public void goBack()
    {
        if(!transitioning)
        {
            transitioning = true;
            handler.post(new ClearViewsTask(this));

            SoundManager.getInstance().play("raw/SFX_Select.wav", GameState.getInstance().sfxVolume);

            GamesMenuScene.getInstance().createScene();

            ViewUtils.setScene(GamesMenuScene.getInstance().scene);
        }
    }

    /**
     * Checks the two-selection minimum again itself, so a direct call with too few cells neither
     * saves nor notifies the listener.
     */
    public void confirmSelection() {
        if (selectedCount >= 2) {
            SoundManager.getInstance().play("raw/SFX_Select.wav", GameState.getInstance().sfxVolume);

            saveCommands();

            if (listener != null) {
                // The listener gets only keyPrefix, and it can read the saved slot keys under that
                // prefix.
                listener.onMessage(keyPrefix);
            }
        }
    }
}
