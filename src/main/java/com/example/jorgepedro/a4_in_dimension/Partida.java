/*
 * Keeps the state of a four-in-a-row game on a 64-cell board and picks moves for a computer
 * player. The board is an int array where 0 marks an empty cell and 1 or 2 marks the player who
 * took it. jugador holds whose turn it is: comprueba_casilla writes that value onto the board and
 * turno switches it. The table of lines drives every check. fin1 detects a full board, score1 and
 * score2 count completed lines, and tresEnRaya and dosEnRaya find cells that complete or extend a
 * line. ia chains these lookups with fixed cell preferences, and dificultad decides how many
 * stages it runs.
 */
package com.example.jorgepedro.a4_in_dimension;

import java.util.Random;

public class Partida {
    /**
     * One entry per cell. By the strides in COMBINACIONES, index = 16*layer + 4*row + column, so
     * 21 is layer 1, row 1, column 1.
     */
    private int[] casillas;

    /**
     * Side to move, 1 or 2. comprueba_casilla stamps it on the board and ia plans for it.
     */
    public int jugador;

    /**
     * Filled by ia: jugadora copies jugador and jugadorb is the other side. Both keep their values
     * until the next ia call.
     */
    public int jugadora;
    public int jugadorb;

    /**
     * A value of 2 runs every stage of ia. Any other positive value starts at the medium stage,
     * and zero or less runs only the final stage.
     */
    public final int dificultad;

    /**
     * Each row lists the four cell indices of one line: rows within a layer, columns, vertical
     * lines through the four layers, diagonals, and the corner-to-corner space diagonals. The
     * first sixteen rows together cover every index from 0 to 63, so fin1 sees every cell.
     */
    private final int[][] COMBINACIONES;


    public Partida(int d){

        COMBINACIONES = new int[][]{//hay 76
                {0,1,2,3},
                {4,5,6,7},
                {8,9,10,11},
                {12,13,14,15},
                {16,17,18,19},
                {20,21,22,23},
                {24,25,26,27},
                {28,29,30,31},
                {32,33,34,35},
                {36,37,38,39},
                {40,41,42,43},
                {44,45,46,47},
                {48,49,50,51},
                {52,53,54,55},
                {56,57,58,59},
                {60,61,62,63},

                {0,4,8,12},
                {1,5,9,13},
                {2,6,10,14},
                {3,7,11,15},

                {16,20,24,28},
                {17,21,25,29},
                {18,22,26,30},
                {19,23,27,31},

                {32,36,40,44},
                {33,37,41,45},
                {34,38,42,46},
                {35,39,43,47},

                {48,52,56,60},
                {49,53,57,61},
                {50,54,58,62},
                {51,55,59,63},

                {0,17,34,51},
                {4,21,38,55},
                {8,25,42,59},
                {12,29,46,63},

                {3,18,33,48},
                {7,22,37,52},
                {11,26,41,56},
                {15,30,45,60},

                {0,20,40,60},
                {1,21,41,61},
                {2,22,42,62},
                {3,23,43,63},

                {12,24,36,48},
                {13,25,37,49},
                {14,26,38,50},
                {15,27,39,51},

                {0,16,32,48},
                {1,17,33,49},
                {2,18,34,50},
                {3,19,35,51},

                {4,20,36,52},
                {5,21,37,53},
                {6,22,38,54},
                {7,23,39,55},

                {8,24,40,56},
                {9,25,41,57},
                {10,26,42,58},
                {11,27,43,59},

                {12,28,44,60},
                {13,29,45,61},
                {14,30,46,62},
                {15,31,47,63},

                {0,21,42,63},
                {3,22,41,60},
                {12,25,38,51},
                {15,26,37,48},

                {0,5,10,15},
                {3,6,9,12},
                {16,21,26,31},
                {19,22,25,28},
                {32,37,42,47},
                {35,38,41,44},
                {48,53,58,63},
                {51,54,57,60}
        };

        dificultad = d;
        casillas = new int[64];
        Random r = new Random();
        // Only the last pass matters. nextInt(1) is always 0, and nextInt(2) then gives 0 or 1, so
        // after the remap below jugador is 1 or 2 with equal chance.
        for(int i=1;i<3;i++){
            jugador = r.nextInt(i);
        }
        if(jugador == 0){
            jugador = 2;
        }

        for(int i=0;i<64;i++){
            casillas[i] = 0;
        }
    }

    /**
     * Takes cell c for jugador only if it is empty. An occupied cell returns false and leaves the
     * board unchanged, and a c outside 0..63 throws ArrayIndexOutOfBoundsException.
     */
    public boolean comprueba_casilla(int c){
        if(casillas[c] == 0){
            casillas[c] = jugador;
            return true;
        }else{
            return false;
        }
    }
    /**
     * Switches 1 to 2 and 2 to 1, while a jugador of 0 would become 1.
     */
    public void turno(){
        jugador = jugador + 1;
        if(jugador > 2){
            jugador = 1;
        }
    }

    /**
     * Returns 1 when no cell is empty and 0 otherwise. It scans every line without stopping early,
     * so a cell shared by several lines is simply checked again.
     */
    public int fin1(){
        int f = 1;
        for(int i=0;i<COMBINACIONES.length;i++){

            for(int c :COMBINACIONES[i]){
                if(casillas[c] == 0){
                    f = 0;

                }

            }

        }
        if(f == 1){
            return 1;
        }

        return 0;
    }
    /**
     * Counts lines whose four cells all hold j. For example, a player owning {0,1,2,3} and
     * {0,4,8,12} scores 2, and passing 0 counts the lines that are fully empty.
     */
    public int score1(int j){
        int f = 0;
        for(int i=0;i<COMBINACIONES.length;i++){
            int x = 0;
            for(int c :COMBINACIONES[i]){
                if(casillas[c] == j){
                    x = x + 1;
                }

            }
            if(x == 4){
                f = f + 1;
            }
        }
        return f;
    }
    /**
     * Uses the same counting rule as score1, giving one point per line whose four cells all equal
     * j.
     */
    public int score2(int j){
        int f = 0;
        for(int i=0;i<COMBINACIONES.length;i++){
            int x = 0;
            for(int c :COMBINACIONES[i]){
                if(casillas[c] == j){
                    x = x + 1;
                }

            }
            if(x == 4){
                f = f + 1;
            }
        }
        return f;
    }

    /**
     * Returns the empty cell that would complete a line where j already holds three cells, using
     * the first such line in table order, or -1 if there is none. With j on 0, 1 and 3 and cell 2
     * empty, x reaches 3 and casilla is 2.
     */
    public int tresEnRaya(int j){
        for(int i=0;i<COMBINACIONES.length;i++){
            int x = 0;
            int casilla = -1;
            for(int c :COMBINACIONES[i]){

                if(casillas[c] == j){
                    x = x + 1;
                }
                if(casillas[c] == 0){
                    casilla = c;
                }
            }
            // The casilla != -1 test rejects lines whose fourth cell belongs to the other side.
            if(x == 3 && casilla != -1){
                return casilla;
            }

        }

        return -1;
    }

    /**
     * Finds a line with two cells of j and none of the other side, and returns the later of its
     * two empty cells in table order. A y of 2 passes the y != 1 test, but then no cell is empty,
     * so casilla stays -1 and the line is skipped. With j on 0 and 1 and cells 2 and 3 empty,
     * casilla ends as 3.
     */
    public int dosEnRaya(int j){
        int js = j+1;
        if(js > 2){
            js = 1;
        }
        for(int i=0;i<COMBINACIONES.length;i++){
            int x = 0;
            int y=0;
            int casilla = -1;
            for(int c :COMBINACIONES[i]){
                if(casillas[c] == j){
                    x = x + 1;
                }
                if(casillas[c] == js){
                    y = y + 1;
                }
                if(casillas[c] == 0){
                    casilla = c;
                }
            }
            if(x == 2 && y != 1 && casilla != -1){
                return casilla;
            }

        }

        return -1;
    }


    /**
     * Picks a cell index for the side in jugador without changing the board. The stages run in
     * order: hard for dificultad 2, then medium for any positive value, then win-or-block plus a
     * random draw. A stage that finds no free preferred cell falls through to the next, and only
     * the random draw can return an occupied cell.
     */
    public int ia(){
        jugadora = jugador;

        jugadorb = jugadora +1;

        if(jugadorb > 2){
            jugadorb = 1;
        }
        if(dificultad == 2){
            int c;
            // Wins first if a line can be completed, and otherwise blocks the opponent's three.
            c = tresEnRaya(jugadora);

            if(c != -1){
                return c;
            }
            c = tresEnRaya(jugadorb);

            if(c != -1){
                return c;
            }


            // Cells 21, 22, 25, 26, 37, 38, 41 and 42 are the eight inner cells of the cube. Once
            // the computer owns an inner cell, each follow-up cell shares a line with it; for
            // example, 21 and 42 both lie on {0,21,42,63}.
            if(casillas[21] == 0){
                return 21;
            }

            // These checks compare against jugador, which equals jugadora here.
            if((casillas[21] == jugador & casillas[41] == 0)){
                return 41;
            }
            if((casillas[21] == jugador & casillas[42] == 0)){
                return 42;

            }
            if((casillas[21] == jugador & casillas[38] == 0)){
                return 38;

            }

            if(casillas[22] == 0){
                return 22;
            }
            if((casillas[22] == jugador & casillas[37] == 0)){
                return 37;

            }
            if((casillas[22] == jugador & casillas[41] == 0)){
                return 41;

            }
            if((casillas[22] == jugador & casillas[42] == 0)){
                return 42;

            }

            if(casillas[25] == 0){
                return 25;
            }
            if((casillas[25] == jugador & casillas[38] == 0)){
                return 38;

            }
            if((casillas[25] == jugador & casillas[41] == 0)){
                return 41;

            }
            if((casillas[25] == jugador & casillas[42] == 0)){
                return 42;

            }

            if(casillas[26] == 0){
                return 26;
            }
            if((casillas[26] == jugador & casillas[37] == 0)){
                return 37;

            }
            if((casillas[26] == jugador & casillas[41] == 0)){
                return 41;

            }
            if((casillas[26] == jugador & casillas[42] == 0)){
                return 42;

            }


            // Extends an own open pair before cutting one of the opponent's.
            c = dosEnRaya(jugadora);

            if(c != -1){
                return c;
            }


            c = dosEnRaya(jugadorb);

            if(c != -1){
                return c;
            }


            // Takes the eight cube corners next, then the sixteen edge cells of layers 0 and 3.
            if(casillas[0] == 0){
                return 0;
            }
            if(casillas[3] == 0){
                return 3;

            }
            if(casillas[12] == 0){
                return 12;

            }
            if(casillas[15] == 0){
                return 15;

            }

            if(casillas[48] == 0){
                return 48;
            }
            if(casillas[51] == 0){
                return 51;

            }
            if(casillas[60] == 0){
                return 60;

            }
            if(casillas[63] == 0){
                return 63;

            }

            if(casillas[1] == 0){
                return 1;
            }
            if(casillas[2] == 0){
                return 2;

            }
            if(casillas[13] == 0){
                return 13;

            }
            if(casillas[14] == 0){
                return 14;

            }

            if(casillas[49] == 0){
                return 49;
            }
            if(casillas[50] == 0){
                return 50;

            }
            if(casillas[61] == 0){
                return 61;

            }
            if(casillas[62] == 0){
                return 62;

            }

            if(casillas[4] == 0){
                return 4;
            }
            if(casillas[8] == 0){
                return 8;

            }
            if(casillas[55] == 0){
                return 55;

            }
            if(casillas[59] == 0){
                return 59;

            }

            if(casillas[7] == 0){
                return 7;
            }
            if(casillas[11] == 0){
                return 11;

            }
            if(casillas[52] == 0){
                return 52;

            }
            if(casillas[56] == 0){
                return 56;

            }

        }
        // Also reached from dificultad 2 when no hard-stage cell was free, in which case the win
        // and block checks repeat with the same result.
        if(dificultad > 0){ // medio
            int c;
            c = tresEnRaya(jugadora);

            if(c != -1){
                return c;
            }
            c = tresEnRaya(jugadorb);

            if(c != -1){
                return c;
            }


            // Takes any free inner cell in fixed order, without the hard stage's line-based
            // follow-ups.
            if(casillas[21] == 0){
                return 21;
            }

            if(casillas[22] == 0){
                return 22;
            }

            if(casillas[25] == 0){
                return 25;
            }

            if(casillas[26] == 0){
                return 26;
            }

            if(casillas[37] == 0){
                return 37;
            }

            if(casillas[38] == 0){
                return 38;
            }

            if(casillas[41] == 0){
                return 41;
            }

            if(casillas[42] == 0){
                return 42;
            }


            if(casillas[0] == 0){
                return 0;
            }
            if(casillas[3] == 0){
                return 3;

            }
            if(casillas[12] == 0){
                return 12;

            }
            if(casillas[15] == 0){
                return 15;

            }

            if(casillas[48] == 0){
                return 48;
            }
            if(casillas[51] == 0){
                return 51;

            }
            if(casillas[60] == 0){
                return 60;

            }
            if(casillas[63] == 0){
                return 63;

            }

            if(casillas[1] == 0){
                return 1;
            }
            if(casillas[2] == 0){
                return 2;

            }
            if(casillas[13] == 0){
                return 13;

            }
            if(casillas[14] == 0){
                return 14;

            }

            if(casillas[49] == 0){
                return 49;
            }
            if(casillas[50] == 0){
                return 50;

            }
            if(casillas[61] == 0){
                return 61;

            }
            if(casillas[62] == 0){
                return 62;

            }

            if(casillas[4] == 0){
                return 4;
            }
            if(casillas[8] == 0){
                return 8;

            }
            if(casillas[55] == 0){
                return 55;

            }
            if(casillas[59] == 0){
                return 59;

            }

            if(casillas[7] == 0){
                return 7;
            }
            if(casillas[11] == 0){
                return 11;

            }
            if(casillas[52] == 0){
                return 52;

            }
            if(casillas[56] == 0){
                return 56;

            }

        }

        // Every level ends here, and easy mode gets only this stage.
        int c;
        c = tresEnRaya(jugadora);

        if(c != -1){
            return c;
        }
        c = tresEnRaya(jugadorb);

        if(c != -1){
            return c;
        }
        // facil

        Random r = new Random(); //aleatorio
        // Draws from all 64 indices without looking at the board, so it can name an occupied cell,
        // which comprueba_casilla would refuse.
        return r.nextInt(64);

    }


}
