/*
 * Drives the game screen under Robolectric through its buttons, level radios, board cells and back
 * key, and checks the marks, scores, toasts, sound and vibration that result. Each test starts
 * from a fresh activity built in setUp. Helpers find the 64 cells by resource name, read which
 * drawable each shows, and count the cells no longer showing the empty image. The controls are
 * checked as a group: both start buttons are enabled exactly when cancel is not.
 */
package com.example.jorgepedro.a4_in_dimension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // A device has the sound files; Robolectric's MediaPlayer needs to be told of them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The media provider is set before the activity is built, so it is already in place for
        // any player the activity prepares while starting.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Asserting enabled first means a test only presses what a user could press.
     */
    private void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).isEnabled());
        screen.findViewById(id).performClick();
    }

    private ImageView cell(int n) {
        // Cell n counts from 0 but its id is named from 1, so cell 0 is casilla1 and cell 63 is
        // casilla64.
        int id = activity.getResources().getIdentifier("casilla" + (n + 1), "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    private int mark(int n) {
        // The resource id the cell's image came from is how tests tell an empty cell, a circle and
        // a cross apart.
        return shadowOf(cell(n).getDrawable()).getCreatedFromResId();
    }

    private int taken() {
        int count = 0;
        for (int n = 0; n < 64; n++) {
            // R.drawable.casilla is the empty-cell image, so this counts every cell either player
            // has marked.
            if (mark(n) != R.drawable.casilla) {
                count++;
            }
        }
        return count;
    }

    /**
     * Unlike click, this does not check that the cell is enabled, so it can also show that a tap
     * is ignored.
     */
    private void tap(int... cells) {
        for (int n : cells) {
            cell(n).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pass true for the idle state and false for a game in progress.
     */
    private void assertControlsEnabled(boolean enabled) {
        assertEquals(enabled, activity.findViewById(R.id.unjug).isEnabled());
        assertEquals(enabled, activity.findViewById(R.id.dosjug).isEnabled());
        assertEquals(!enabled, activity.findViewById(R.id.cancel).isEnabled());
    }

    @Test
    public void startsWithAnEmptyBoardAndTheGameButtons() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals(0, taken());
        assertControlsEnabled(true);
    }

    @Test
    public void helpOpensBothPagesAndEachCloses() {
        click(activity, R.id.ayuda);
        // Robolectric records a started activity instead of launching it, so the help page is
        // built from the recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Info_help.class.getName(), intent.getComponent().getClassName());
        Info_help first = Robolectric.buildActivity(Info_help.class, intent).setup().get();

        click(first, R.id.siguiente);
        intent = shadowOf(first).getNextStartedActivity();
        assertEquals(Info_help1.class.getName(), intent.getComponent().getClassName());
        Info_help1 second = Robolectric.buildActivity(Info_help1.class, intent).setup().get();

        click(second, R.id.cerrar);
        assertTrue(second.isFinishing());
        click(first, R.id.cerrar);
        assertTrue(first.isFinishing());
    }

    @Test
    public void onePlayerGetsThePhonesReplyAtEachLevel() {
        for (int level : new int[]{R.id.facil, R.id.normal, R.id.dificil}) {
            ((RadioButton) activity.findViewById(level)).setChecked(true);
            click(activity, R.id.unjug);
            assertEquals(0, taken());
            // One tap gives two marks: the player's and the phone's reply.
            tap(0);
            assertEquals(2, taken());
            if (level != R.id.facil) {
                // Both higher levels answer a corner with the first inner cell.
                assertNotEquals(mark(0), mark(21));
                assertNotEquals(R.drawable.casilla, mark(21));
            }
            // Tapping the already-marked cell 0 again adds nothing, so the count stays at 2.
            tap(0);
            assertEquals(2, taken());
            click(activity, R.id.cancel);
        }
    }

    @Test
    public void twoPlayersAlternateMarks() {
        click(activity, R.id.dosjug);
        // The marks alternate, so cells 0 and 2 get the first player's mark and cell 1 the second
        // player's.
        tap(0, 1, 2);
        assertEquals(3, taken());
        assertNotEquals(mark(0), mark(1));
        assertEquals(mark(0), mark(2));
    }

    @Test
    public void aCompleteLineShowsInItsPlayersScore() {
        click(activity, R.id.dosjug);
        // The marks alternate, so the first player takes 0, 1, 2, 3, a complete row, and the
        // second takes 16, 17, 18, which fall one short. The mark on cell 0 shows which score
        // field should read 1.
        tap(0, 16, 1, 17, 2, 18, 3);
        boolean circle = mark(0) == R.drawable.anima_circ;
        assertEquals(circle ? "1" : "0", text(R.id.textView));
        assertEquals(circle ? "0" : "1", text(R.id.textView2));
    }

    @Test
    public void aFullBoardNamesTheWinnerAndFreesTheControls() {
        click(activity, R.id.dosjug);
        // Tapping in order alternates players, so even cells get one mark and odd cells the other.
        for (int n = 0; n < 64; n++) {
            tap(n);
        }
        // Mirrored columns give both players the same lines.
        assertEquals(text(R.id.textView), text(R.id.textView2));
        assertEquals(activity.getString(R.string.empate), ShadowToast.getTextOfLatestToast());
        assertControlsEnabled(true);

        ((RadioButton) activity.findViewById(R.id.dificil)).setChecked(true);
        click(activity, R.id.unjug);
        // Each tap also brings the phone's reply, so some taps land on cells already taken and
        // change nothing.
        for (int n = 0; n < 64; n++) {
            tap(n);
        }
        int circle = Integer.parseInt(text(R.id.textView));
        int cross = Integer.parseInt(text(R.id.textView2));
        assertNotEquals(circle, cross);
        // The text views hold the circle and cross scores in that order, and the toast must name
        // the higher one.
        assertEquals(activity.getString(circle > cross ? R.string.circ_gana : R.string.cruz_gana),
                ShadowToast.getTextOfLatestToast());
        assertControlsEnabled(true);
    }

    @Test
    public void cancelEndsTheGame() {
        click(activity, R.id.dosjug);
        tap(0);
        click(activity, R.id.cancel);
        assertEquals(activity.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());
        assertControlsEnabled(true);
        // After cancel the board ignores taps, so the count stays at 1.
        tap(5);
        assertEquals(1, taken());
    }

    @Test
    public void soundAndVibrationMarkTheStartAndEachNewLine() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        click(activity, R.id.sound);
        click(activity, R.id.vibration);
        click(activity, R.id.dosjug);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(activity.ding.isPlaying());
        assertTrue(activity.ding1.isPlaying());

        vibrator.cancel();
        activity.ding.pause();
        activity.ding1.pause();
        // Vibration and sound were stopped first, so only a new trigger can start them again.
        // These six alternating taps leave each player one short of a line.
        tap(0, 16, 1, 17, 2, 18);
        assertFalse(shadowOf(vibrator).isVibrating());
        // Cell 3 completes the first player's row 0 to 3.
        tap(3);
        assertTrue(shadowOf(vibrator).isVibrating());
        boolean circle = mark(0) == R.drawable.anima_circ;
        assertTrue((circle ? activity.ding : activity.ding1).isPlaying());
        assertFalse((circle ? activity.ding1 : activity.ding).isPlaying());
    }

    @Test
    public void backMovesTheTaskBackAndKeepsTheGame() {
        click(activity, R.id.dosjug);
        tap(0);
        // Back is sent as a down and up pair, as a key press would send it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
        // The game survives the back key, so the second player's tap still counts.
        tap(1);
        assertEquals(2, taken());
    }
}
