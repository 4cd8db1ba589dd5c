/*
 * Keeps the marbles of a circle that has a centre and a radius. inicializarCirculo fills it with
 * fresh copies of BolasDoCirculoEnum.BOLAS, and removerBolasForaDoCirculo drops marbles that are
 * past the edge. Until inicializarCirculo or setBolas runs, bolas is null.
 */
package entidades;

import enumeration.BolasDoCirculoEnum;

import java.util.ArrayList;

public class Circulo {

    protected ArrayList<BolaDeGude> bolas;

    protected double raio;

    protected Ponto posicao;

    /**
     * The int radius is widened to double, so the edge tests in removerBolasForaDoCirculo compare
     * against a double sum.
     */
    public Circulo(Ponto posicao, int raio) {
        this.posicao = posicao;
        this.raio = raio;
    }

    /**
     * Copies the balls of BolasDoCirculoEnum.BOLAS, so moves and removals on this circle leave
     * that constant's list as it was.
     */
    public void inicializarCirculo() {
        ArrayList<BolaDeGude> bolas = new ArrayList<BolaDeGude>();
        for (BolaDeGude bola : BolasDoCirculoEnum.BOLAS.get()) {
            bolas.add(new BolaDeGude(bola.getNome(), bola.getPosicaoEmCampo().getX(),
                    bola.getPosicaoEmCampo().getY(), bola.getRaio()));
        }
        setBolas(bolas);
    }

    /**
     * Each axis is checked on its own and only against the right and lower edges. A marble is
     * removed when x exceeds centre x plus radius, or y exceeds centre y plus radius. With centre
     * (500, 240) and radius 100, a marble at x 601 is removed and one at x 399 stays.
     */
    public void removerBolasForaDoCirculo() {
        // Matches are collected first and removed after the loop, because removing inside the
        // for-each would throw ConcurrentModificationException.
        ArrayList<BolaDeGude> bolasARemover = new ArrayList<BolaDeGude>();

        for (BolaDeGude bola : bolas) {
            if (bola.getPosicaoEmCampo().getX() > getPosicao().getX() + getRaio()) {
                bolasARemover.add(bola);
                continue;
            }
            if ( bola.getPosicaoEmCampo().getY() > getPosicao().getY() + getRaio()) {
                bolasARemover.add(bola);
                continue;
            }
        }
        bolas.removeAll(bolasARemover);
    }

    public ArrayList<BolaDeGude> getBolas() {
        return bolas;
    }

    public void setBolas(ArrayList<BolaDeGude> bolas) {
        this.bolas = bolas;
    }

    public Ponto getPosicao() {
        return posicao;
    }

    public double getRaio() {
        return raio;
    }
}
