package lono.leonardo.entities;

public class SphericalBody {

    protected String name;

    protected double radius;
    protected VectorPoint position;
    /**
     * Used as the per-step velocity: PhysicsHandler adds it to position on each update.
     */
    protected VectorPoint aceleration;


    public SphericalBody(String name, double px, double py, double vx, double vy, double r) {
        this.name = name;
        this.radius = r;
        this.position = new VectorPoint(px, py);
        this.aceleration = new VectorPoint(vx, vy);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public VectorPoint getPosition() {
        return position;
    }

    public void setPosition(VectorPoint position) {
        this.position = position;
    }

    public VectorPoint getAceleration() {
        return aceleration;
    }

    public void setAceleration(VectorPoint aceleration) {
        this.aceleration = aceleration;
    }

    /**
     * Touching counts as colliding. The test adds half of each radius, so two bodies of radius 30
     * collide when their centres are 30 or less apart.
     */
    public boolean collides(SphericalBody b) {
        if (this.position.sub(b.position).getSize() <= this.radius / 2 + b.radius / 2)
            return true;
        return false;
    }

    /**
     * Signed gap under the same half-radius rule: negative when overlapping, zero when just
     * touching, positive when apart.
     */
    public double collisionDif(SphericalBody b) {
        return (this.position.sub(b.position).getSize() - (this.radius / 2 + b.radius / 2));
    }

    /**
     * Exchanges only the velocity components along the line joining the centres and keeps the
     * perpendicular ones, as in an elastic collision of equal masses; both bodies change.
     */
    public void transferEnergy(SphericalBody b) {

        /*
         * v2 = aceleração do corpo que receberá energia
		 * v1 = aceleração do corpo que estamos analizando
		 * 
		 * Dividimos o v2 e v1 em outros dois vetores. nv1 e nv2 
		 * 
		 * A ideia é que a direção de impacto do corpo que recebe energia é igual a reta que une
		 * o centro do corpo recebedor com o emissor, portanto é dessa direção que temos que trocar componentes
		 * de aceleração e não da aceleração como um todo
		 */

        //direção de impacto aproximada para b
        VectorPoint nv2 = this.position.sub(b.position);
        nv2.normalize();
        nv2.multiply(this.aceleration.dot(nv2));
        //parte da aceleração que é paralela ao vetor de impacto para bola
        //multiplicando o vetor de direção por essa escalar obtemos nv2

        /*
         * Usar esse raciocínio junto com a soma ponto a ponto de um círculo para testar a colisão não é
         * um resultado mais correto, o efeito das técnicas se anulam e conseguimos os resultados esperados
         */
        VectorPoint nv1 = this.aceleration.sub(nv2);

        // All parts are computed from the old velocities before either aceleration is reassigned
        // below; reassigning earlier would mix new and old values.
        VectorPoint nv2b = b.position.sub(this.position);
        nv2b.normalize();
        nv2b.multiply(b.aceleration.dot(nv2b));

        VectorPoint nv1b = b.aceleration.sub(nv2b);

        b.aceleration = nv2.add(nv1b);
        this.aceleration = nv1.add(nv2b);

    }

    /**
     * Each call keeps 98.5% of the velocity: 10 becomes 9.85, and about 2.2 after 100 calls.
     */
    public void applyTableFriction() {
        this.aceleration.setX(this.aceleration.getX() * 0.985);
        this.aceleration.setY(this.aceleration.getY() * 0.985);
    }


    @Override
    public String toString()
    {
        return this.name;
    }

}
