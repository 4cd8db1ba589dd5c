/*
 * A 2D vector of doubles with the arithmetic a physics step needs: sum, difference, length, dot
 * product, scaling and making it unit length.
 */
package lono.leonardo.entities;

/**
 * sub and add return a new vector and leave both operands unchanged; normalize and multiply
 * change this vector.
 */
public class VectorPoint {

    protected double x;

    protected double y;

    public VectorPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public VectorPoint sub(VectorPoint v) {
        return new VectorPoint(this.x - v.x, this.y - v.y);
    }

    public VectorPoint add(VectorPoint v) {
        return new VectorPoint(this.x + v.x, this.y + v.y);
    }

    public double getSize() {
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Divides both parts by the length, so (3, 4) of length 5 becomes (0.6, 0.8). A zero vector
     * divides 0 by 0 and both parts become NaN.
     */
    public void normalize() {
        double size = getSize();
        this.x = this.x / size;
        this.y = this.y / size;
    }

    public void multiply(double k) {
        this.x = this.x * k;
        this.y = this.y * k;
    }

    /**
     * Zero when the vectors are perpendicular, e.g. (1, 0) with (0, 5), and negative when they
     * point more than 90 degrees apart.
     */
    public double dot(VectorPoint v) {
        return this.x * v.x + this.y * v.y;
    }
}
