/*
 * A mutable pair of integer coordinates. Being Serializable, it can be written into a move and
 * read back on the other side. Its setters change the instance in place.
 */
package entidades;

import java.io.Serializable;

/**
 * Travels inside BolaDeGude when a move is sent over the network.
 */
public class Ponto implements Serializable {

    private static final long serialVersionUID = 1L;

    protected int x;

    protected int y;

    public Ponto(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
