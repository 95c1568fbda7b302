/*
 * Tests the board model Partida without the screen. Positions are built by placing cells for each
 * player directly, then the tests check the cell the phone picks with ia() at each level, the line
 * scores, when the game ends, and the refusal of a marked cell. Cell numbers read as x + 4y + 16z,
 * so 0 to 3 is a row and 0, 21, 42, 63 is a space diagonal.
 */
package com.example.jorgepedro.a4_in_dimension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PartidaTest {

    /**
     * Setting jugador before each group makes comprueba_casilla mark those cells for that player
     * without calling turno. It ends with player 1 set.
     */
    private static Partida board(int level, int[] ones, int[] twos) {
        Partida partida = new Partida(level);
        partida.jugador = 1;
        for (int c : ones) {
            partida.comprueba_casilla(c);
        }
        partida.jugador = 2;
        for (int c : twos) {
            partida.comprueba_casilla(c);
        }
        partida.jugador = 1;
        return partida;
    }

    @Test
    public void thePhoneWinsWhenItCanAndElseBlocks() {
        for (int level = 0; level < 3; level++) {
            // Both players hold three of a row. Choosing 3 completes player 1's row instead of
            // blocking player 2 at 19.
            assertEquals(3, board(level, new int[]{0, 1, 2}, new int[]{16, 17, 18}).ia());
            // Player 1 has no three, so the phone closes player 2's row 16 to 19 at 19.
            assertEquals(19, board(level, new int[]{5}, new int[]{16, 17, 18}).ia());
            // A space diagonal counts as a line too.
            assertEquals(63, board(level, new int[]{0, 21, 42}, new int[]{}).ia());
        }
    }

    @Test
    public void levelTwoTakesInnerCellsAndOpenPairsFirst() {
        assertEquals(21, board(2, new int[]{}, new int[]{}).ia());
        // With 21 taken, level 2 picks 41, that is (1,2,2), while level 1 picks 22, that is
        // (2,1,1).
        assertEquals(41, board(2, new int[]{21}, new int[]{}).ia());
        assertEquals(22, board(1, new int[]{21}, new int[]{}).ia());

        int[] inner = {21, 22, 25, 26};
        // Level 2 extends player 1's open pair to 3, while level 1 takes the inner cell 37, that
        // is (1,1,2).
        assertEquals(3, board(2, new int[]{0, 1}, inner).ia());
        assertEquals(37, board(1, new int[]{0, 1}, inner).ia());
        // With no pair of its own it closes the other player's open pair.
        assertEquals(23, board(2, new int[]{}, inner).ia());
    }

    @Test
    public void scoreCountsCompleteLinesOnly() {
        // Player 1 holds row 0 to 3 and column 0, 4, 8, 12, sharing cell 0, for two lines. Player
        // 2's three cells make none.
        Partida partida = board(0, new int[]{0, 1, 2, 3, 4, 8, 12}, new int[]{16, 17, 18});
        assertEquals(2, partida.score1(1));
        assertEquals(0, partida.score2(2));
    }

    @Test
    public void theGameEndsOnlyWhenTheBoardIsFull() {
        Partida partida = new Partida(0);
        // Sixty-three alternating marks leave one cell empty, so fin1 still returns 0 until cell
        // 63 is marked.
        for (int c = 0; c < 63; c++) {
            partida.comprueba_casilla(c);
            partida.turno();
        }
        assertEquals(0, partida.fin1());
        partida.comprueba_casilla(63);
        assertEquals(1, partida.fin1());
    }

    @Test
    public void aTakenCellIsRefused() {
        Partida partida = board(0, new int[]{0, 1, 2, 3}, new int[]{});
        partida.jugador = 2;
        // Cell 3 belongs to player 1, so player 2's claim on it is refused and player 1 keeps its
        // line.
        assertFalse(partida.comprueba_casilla(3));
        assertEquals(1, partida.score1(1));
    }
}
