/*
 * One constant, BOLAS, holds thirteen marbles of radius 30. They form a 3-by-3 grid with centres
 * 32 apart around (500, 240), plus one marble 64 units out from the centre along each axis.
 */
package enumeration;

import entidades.BolaDeGude;

import java.util.ArrayList;
import java.util.Arrays;

public enum  BolasDoCirculoEnum {



    BOLAS
        (   new ArrayList<BolaDeGude>(
                Arrays.asList(
                        // Essas bolas ficam na posição inicial
                        new BolaDeGude("Bola1", 500 , 240,30), // 0
                        new BolaDeGude("Bola2", 468 , 240,30), // 1
                        new BolaDeGude("Bola3", 532 , 240,30), // 2
                        new BolaDeGude("Bola4", 500 , 272,30),// 3
                        new BolaDeGude("Bola5", 500 , 208,30),// 4
                        new BolaDeGude("Bola6", 468 , 208,30),// 5
                        new BolaDeGude("Bola7", 532 , 208,30),// 6
                        new BolaDeGude("Bola8", 532 , 272,30),// 7
                        new BolaDeGude("Bola9", 468 , 272,30),// 8
                        new BolaDeGude("Bola10", 436 , 240,30),// 9
                        new BolaDeGude("Bola11", 564 , 240,30),// 10
                        new BolaDeGude("Bola12", 500 , 176,30),// 11
                        new BolaDeGude("Bola13", 500 , 304,30)// 12
                )
        )
    );


    private ArrayList<BolaDeGude> bolas;

    BolasDoCirculoEnum(ArrayList<BolaDeGude> bolas) {
        this.bolas = bolas;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes is seen by every
     * later caller. Circulo.inicializarCirculo builds new marbles from it rather than using these.
     */
    public ArrayList<BolaDeGude> get() {
        return bolas;
    }
}
