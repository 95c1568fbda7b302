/*
 * Runs a game on a 64-square board. onCreate sets up the ads, two sounds and the array that maps
 * board indexes to square views. aJugar clears the board, reads the mode, difficulty, vibration
 * and sound options, and creates a Partida. Each square tap goes to toque, which finds the
 * square's index and asks Partida whether the square may be taken; if so it paints it, advances
 * the turn, refreshes the score and checks for the end. In one-player mode a square chosen by
 * Partida.ia follows. termina or fin restore the setup controls and drop the Partida, so toque
 * ignores taps until the next aJugar.
 */
package com.example.jorgepedro.a4_in_dimension;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    /**
     * Current game: null before the first aJugar and after termina or fin, and toque checks for
     * null before handling any tap.
     */
    private Partida partida;
    private Handler temporizador;
    /**
     * Square view ids by board index; index n is the number handed to Partida.comprueba_casilla
     * and to marca.
     */
    private int[] CASILLAS;
    /**
     * 1 for play against Partida.ia and 2 when aJugar was triggered by the dosjug button; only
     * aJugar sets it.
     */
    private int jugadores;
    /**
     * Counts shown after the last score() call, kept so the next call can tell which count
     * changed; as int fields they start at 0.
     */
    public int score1a;
    public int score2a;
    /**
     * 1 when the checkbox was ticked at the last read; every method that uses these first reads
     * its checkboxes again.
     */
    public int sound1;
    public int vibration1;
    /**
     * Loaded in onCreate and shown from its own listener.
     */
    InterstitialAd interstitialAd;
    /**
     * ding marks start, cancel, end and first-score changes; ding1 marks start, end and
     * second-score changes; both are released in onDestroy.
     */
    MediaPlayer ding;
    MediaPlayer ding1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // The listener shows the interstitial as soon as its load completes, with no user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest1);

        //Instanciamos las variables del añadido borde. Después en el código implementaremos el sonido.
        MobileAds.initialize(this, "@string/YOUR_ADMOB_APP_ID");
        // Created once and reused for every start() call; MediaPlayer.create returns null when the
        // resource cannot be prepared.
        ding = MediaPlayer.create(this, R.raw.ding);
        ding1 = MediaPlayer.create(this, R.raw.ding1);

        //array para identificar las casillas del tablero.
        CASILLAS = new int[64];
        // Index i holds casilla(i+1), so a tap on casilla10 resolves to index 9 in toque.
        CASILLAS[0] = R.id.casilla1;
        CASILLAS[1] = R.id.casilla2;
        CASILLAS[2] = R.id.casilla3;
        CASILLAS[3] = R.id.casilla4;
        CASILLAS[4] = R.id.casilla5;
        CASILLAS[5] = R.id.casilla6;
        CASILLAS[6] = R.id.casilla7;
        CASILLAS[7] = R.id.casilla8;
        CASILLAS[8] = R.id.casilla9;
        CASILLAS[9] = R.id.casilla10;
        CASILLAS[10] = R.id.casilla11;
        CASILLAS[11] = R.id.casilla12;
        CASILLAS[12] = R.id.casilla13;
        CASILLAS[13] = R.id.casilla14;
        CASILLAS[14] = R.id.casilla15;
        CASILLAS[15] = R.id.casilla16;
        CASILLAS[16] = R.id.casilla17;
        CASILLAS[17] = R.id.casilla18;
        CASILLAS[18] = R.id.casilla19;
        CASILLAS[19] = R.id.casilla20;
        CASILLAS[20] = R.id.casilla21;
        CASILLAS[21] = R.id.casilla22;
        CASILLAS[22] = R.id.casilla23;
        CASILLAS[23] = R.id.casilla24;
        CASILLAS[24] = R.id.casilla25;
        CASILLAS[25] = R.id.casilla26;
        CASILLAS[26] = R.id.casilla27;
        CASILLAS[27] = R.id.casilla28;
        CASILLAS[28] = R.id.casilla29;
        CASILLAS[29] = R.id.casilla30;
        CASILLAS[30] = R.id.casilla31;
        CASILLAS[31] = R.id.casilla32;
        CASILLAS[32] = R.id.casilla33;
        CASILLAS[33] = R.id.casilla34;
        CASILLAS[34] = R.id.casilla35;
        CASILLAS[35] = R.id.casilla36;
        CASILLAS[36] = R.id.casilla37;
        CASILLAS[37] = R.id.casilla38;
        CASILLAS[38] = R.id.casilla39;
        CASILLAS[39] = R.id.casilla40;
        CASILLAS[40] = R.id.casilla41;
        CASILLAS[41] = R.id.casilla42;
        CASILLAS[42] = R.id.casilla43;
        CASILLAS[43] = R.id.casilla44;
        CASILLAS[44] = R.id.casilla45;
        CASILLAS[45] = R.id.casilla46;
        CASILLAS[46] = R.id.casilla47;
        CASILLAS[47] = R.id.casilla48;
        CASILLAS[48] = R.id.casilla49;
        CASILLAS[49] = R.id.casilla50;
        CASILLAS[50] = R.id.casilla51;
        CASILLAS[51] = R.id.casilla52;
        CASILLAS[52] = R.id.casilla53;
        CASILLAS[53] = R.id.casilla54;
        CASILLAS[54] = R.id.casilla55;
        CASILLAS[55] = R.id.casilla56;
        CASILLAS[56] = R.id.casilla57;
        CASILLAS[57] = R.id.casilla58;
        CASILLAS[58] = R.id.casilla59;
        CASILLAS[59] = R.id.casilla60;
        CASILLAS[60] = R.id.casilla61;
        CASILLAS[61] = R.id.casilla62;
        CASILLAS[62] = R.id.casilla63;
        CASILLAS[63] = R.id.casilla64;
    }

        /**
         * Opens the first help screen, Info_help, on top of the game.
         */
        public void ayuda(View v) {
        Intent intent = new Intent(this, Info_help.class);
        startActivity(intent);
    }

        //método para determinar el modo de juego, la dificultad, la resetación del tablero y la instanciación de la clase Partida.
        public void aJugar(View v) {
        //comenzamos la partida.
        //este bucle es para iniciar de nuevo el tablero de casillas.
        for (int i : CASILLAS) {
            // Each square goes back to the empty image before the new Partida exists, so marks
            // from a finished or cancelled game disappear.
            ImageView casilla = findViewById(i);
            casilla.setImageResource(R.drawable.casilla);
        }
        //entero para identificar el modo de juego.
            jugadores = 1;
            // Any other caller, such as the unjug button, keeps one-player mode.
            if (v.getId() == R.id.dosjug) {        //Caso del botón de dos jugadores.
                jugadores = 2;
            }
            //declaramos la dificultad
            RadioGroup difi = findViewById(R.id.configD);
            int dificultad;
            // normal gives difficulty 1, dificil gives 2, and no checked button or any other id
            // gives 0.
            switch (difi.getCheckedRadioButtonId()) {
                case R.id.normal:
                    dificultad = 1;
                    break;
                case R.id.dificil:
                    dificultad = 2;
                    break;
                default:
                    dificultad = 0;
            }

            //instanciamos un objeto partida dependiendo de la dificultad.
            partida = new Partida(dificultad);

            // Vibration is read from the checkbox at each call, not stored, so toggling it
            // mid-game takes effect at the next signal. From API 26 a 500 ms VibrationEffect is
            // used; older versions take the 500 ms overload.
            Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            CheckBox vi = findViewById(R.id.vibration);
            vibration1 = 0;
            if (vi.isChecked()) {
                vibration1 = 1;
            }
            if (vibration1 == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v1.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                else v1.vibrate(500);
            }

            //declaramos la condición si tiene sonido o no.
            CheckBox s = findViewById(R.id.sound);
            sound1 = 0;
            if (s.isChecked()) {
                sound1 = 1;
            }

            // At the start of a game both sounds are started, one after the other.
            if(sound1==1) {
                ding.start();
            }

            if(sound1==1) {
                ding1.start();
            }

            //deshabilitamos los botones durante la partida para evitar complicaciones.
            Button b = findViewById(R.id.unjug);
            // While a game runs, both start buttons are disabled, the difficulty group is made
            // fully transparent and cancel becomes usable; termina and fin undo these four steps.
            b.setEnabled(false);
            Button c = findViewById(R.id.dosjug);
            c.setEnabled(false);
            RadioGroup configD = findViewById(R.id.configD);
            configD.setAlpha(0);
            Button fin = findViewById(R.id.cancel);
            fin.setEnabled(true);
        }

        //método para terminar el juego y mostrar un Toast con el ganador.
        public void termina() {
            int tab;
            // Any value other than 1 makes termina return without changing anything, so it can be
            // called after every move.
            tab = partida.fin1();
            //cond. si tablero completo o no.
            if (tab == 1) {
                // A higher first count shows circ_gana and a higher second count shows cruz_gana;
                // equal counts, for example 32 and 32, show empate.
                int ganador1 = partida.score1(1);
                int ganador2 = partida.score2(2);
                if (ganador1 > ganador2) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.circ_gana), Toast.LENGTH_LONG).show();
                } else if (ganador1 < ganador2) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.cruz_gana), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.empate), Toast.LENGTH_LONG).show();
                }
                //habilitamos de nuevo los botones al terminar partida.
                Button g = findViewById(R.id.unjug);
                g.setEnabled(true);
                Button h = findViewById(R.id.dosjug);
                h.setEnabled(true);
                RadioGroup configD = findViewById(R.id.configD);
                configD.setAlpha(1);
                Button fin = findViewById(R.id.cancel);
                fin.setEnabled(false);
                Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                CheckBox vi = findViewById(R.id.vibration);
                vibration1 = 0;
                if (vi.isChecked()) {
                    vibration1 = 1;
                }
                if (vibration1 == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v1.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    else v1.vibrate(500);
                }
                CheckBox s = findViewById(R.id.sound);
                sound1 = 0;
                if (s.isChecked()) {
                    sound1 = 1;
                }

                if(sound1==1) {
                    ding.start();
                }
                if(sound1==1) {
                    ding1.start();
                }
                // Clearing partida is what makes toque ignore taps until aJugar builds a new game.
                this.partida = null;
            }
        }

        //Método para terminar los turnos de partida antes de terminar.
        public void fin(View f) {
            // The cancel button ends the game early: the controls are reset as in termina, but
            // with the cancel message, no winner and only ding played.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.cancel), Toast.LENGTH_LONG).show();
            //habilitamos de nuevo los botones al terminar partida.
            Button g = findViewById(R.id.unjug);
            g.setEnabled(true);
            Button h = findViewById(R.id.dosjug);
            h.setEnabled(true);
            RadioGroup configD = findViewById(R.id.configD);
            configD.setAlpha(1);
            Button cancel = findViewById(R.id.cancel);
            cancel.setEnabled(false);

            Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            CheckBox vi = findViewById(R.id.vibration);
            vibration1 = 0;
            if (vi.isChecked()) {
                vibration1 = 1;
            }
            if (vibration1 == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v1.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                else v1.vibrate(500);
            }

            CheckBox s = findViewById(R.id.sound);
            sound1 = 0;
            if (s.isChecked()) {
                sound1 = 1;
            }

            if(sound1==1) {
                ding.start();
            }
            // Dropping the game makes toque ignore further taps, exactly as after termina.
            this.partida = null;
        }

        /**
         * Reads both counts from Partida and signals each one that differs from the value stored
         * by the previous call, then stores and shows the new counts. For example, stored 3 and 2
         * with new values 5 and 2 trigger vibration and ding only for the first.
         */
        private void score () {

            Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            CheckBox vi = findViewById(R.id.vibration);
            vibration1 = 0;
            if (vi.isChecked()) {
                vibration1 = 1;
            }
            CheckBox s = findViewById(R.id.sound);
            sound1 = 0;
            if (s.isChecked()) {
                sound1 = 1;
            }

            int score1 = partida.score1(1);
            int score2 = partida.score2(2);

            //método para mostrar un score de las fichas.
            TextView j1 = findViewById(R.id.textView);
            TextView j2 = findViewById(R.id.textView2);

            if (score1a != score1){
                if (vibration1 == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v1.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    else v1.vibrate(500);
                }
                if(sound1==1) {
                    ding.start();
                }
            }
            if (score2a != score2){
                if (vibration1 == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v1.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    else v1.vibrate(500);
                }
                if(sound1==1) {
                    ding1.start();
                }
            }

            score1a = score1;
            score2a = score2;
            // Concatenating with an empty string turns the int into text for setText.
            j1.setText("" + score1a);
            j2.setText("" + score2a);

        }

        //método para pintar las fichas
        private void marca (int casilla){
        // The mark depends on partida.jugador (1 gives a circle, anything else a cross), which is
        // why toque calls marca before partida.turno().
        ImageView f = findViewById(CASILLAS[casilla]);
        if (partida.jugador == 1) {
            f.setImageResource(R.drawable.circ1);
            f.setImageResource(R.drawable.anima_circ);
        } else {
            f.setImageResource(R.drawable.cruz1);
            f.setImageResource(R.drawable.anima_cruz);
        }
    }

    //Método para comprobar si se toca una casilla. En caso de 1 jugador, tras la ficha del jugador mueve la IA.
    public void toque(View toqueCasilla) {
        // n becomes the index of the tapped view in CASILLAS, found by a linear search.
        int n;
        if (jugadores == 1) {
            if (partida != null) {
                n = 0;
                while (n < 64) {
                    if (CASILLAS[n] == toqueCasilla.getId()) {
                        break;
                    }
                    n++;
                }
                //si no se encuentra la casilla se usa la primera.
                if (n == 64) {
                    n = 0;
                }
                // A square that Partida rejects leaves the board, turn and score unchanged.
                if (partida.comprueba_casilla(n)) {
                    // Every accepted move follows the same order: paint with the current player,
                    // switch turn, refresh scores, check for the end.
                    marca(n);
                    partida.turno();
                    score();
                    termina();
                    // The reply square is drawn from Partida.ia again and again until
                    // comprueba_casilla accepts one.
                    int k = partida.ia();
                    while (!partida.comprueba_casilla(k)) {
                        k = partida.ia();
                    }
                    marca(k);
                    partida.turno();
                    score();
                    termina();
                }
            }
        }
        else if (partida != null) {
            n = 0;
            while (n < 64) {
                if (CASILLAS[n] == toqueCasilla.getId()) {
                    break;
                }
                n++;
            }
            if (n == 64) {
                n = 0;
            }
            // In two-player mode a tap is handled with the same mark, turn, score and end-check
            // sequence as in one-player mode.
            if (partida.comprueba_casilla(n)) {
                marca(n);
                partida.turno();
                score();
                termina();
                // termina may have cleared partida, so it is checked before Partida is used again.
                if(partida !=null) {
                    n = 0;
                    while (n < 64) {
                        if (CASILLAS[n] == toqueCasilla.getId()) {
                            break;
                        }
                        n++;
                    }
                    if (n == 64) {
                        n = 0;
                    }
                    if (partida.comprueba_casilla(n)) {
                        marca(n);
                        partida.turno();
                        score();
                        termina();
                    }
                }

                }
            }
        }
    @Override
    public void onBackPressed(){
        // Back sends the whole task to the background instead of finishing the activity, so the
        // game in progress keeps its state.
        moveTaskToBack(true);
    }
    @Override
    protected void onDestroy(){
        // Both media players are freed here; they are created only in onCreate, so their lifetime
        // matches the activity's.
        ding.release();
        ding1.release();
        super.onDestroy();
    }
}
