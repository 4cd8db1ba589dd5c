package lono.leonardo.interaction;

import java.util.List;

import lono.leonardo.entities.SphericalBody;

public class PhysicsHandler {

    public PhysicsHandler() {

    }

    // atualiza a velocidade do corpo após colisão com os outros corpos, sem movê-lo
    public void updateBodiesPosition(SphericalBody body, List<? extends SphericalBody> bodies) {


        // Unlike update, the body is not moved first, so stepping back on a collision leaves it
        // one velocity step behind where it started.
        for (SphericalBody b : bodies) {
            if (body != b && body.collides(b)) {

                body.getPosition().setX(body.getPosition().getX() - body.getAceleration().getX());
                body.getPosition().setY(body.getPosition().getY() - body.getAceleration().getY());

                // ver se só aumentar um pouco a velocidade da bola não deixa mais disputa
                body.transferEnergy(b);

                break;
            }
        }

        // Friction applies whether or not a collision happened.
        body.applyTableFriction();
    }


    /**
     * One step: move by the velocity, undo the move if it lands on another body and exchange
     * velocities with it, then bounce off walls and apply friction.
     */
    public void update(SphericalBody body, List<? extends SphericalBody> bodies, int spaceHeight, int spaceWidth) {

        body.getPosition().setX(body.getPosition().getX() + body.getAceleration().getX());
        body.getPosition().setY(body.getPosition().getY() + body.getAceleration().getY());


        // Only the first colliding body is handled per call. The reference check lets bodies
        // include body itself.
        for (SphericalBody b : bodies) {

            if (body != b && body.collides(b)) {

                body.getPosition().setX(body.getPosition().getX() - body.getAceleration().getX());
                body.getPosition().setY(body.getPosition().getY() - body.getAceleration().getY());

                // ver se só aumentar um pouco a velocidade da bola não deixa mais disputa
                body.transferEnergy(b);
                break;
            }
        }
        updateWallCollision(body, spaceHeight, spaceWidth);
        body.applyTableFriction();
    }




    /**
     * The space is centred on the origin, from -width/2 to width/2 and -height/2 to height/2 with
     * integer division; walls use the full radius, unlike collides.
     */
    private void updateWallCollision(SphericalBody body, int height, int width) {

        // tomei cuidado para considerar o ponto no meio da bola, incluindo raio da bola
        if (body.getPosition().getX() - body.getRadius() < -width / 2) {
            // Math.abs points the velocity inward instead of negating it, so a body still past the
            // wall next step is not sent back out.
            body.getAceleration().setX(Math.abs(body.getAceleration().getX()));

        } else if (body.getPosition().getX() + body.getRadius() > width / 2) {
            body.getAceleration().setX(-Math.abs(body.getAceleration().getX()));

        }

        if (body.getPosition().getY() - body.getRadius() < -height / 2) {
            body.getAceleration().setY(Math.abs(body.getAceleration().getY()));

        } else if (body.getPosition().getY() + body.getRadius() > height / 2) {
            body.getAceleration().setY(-Math.abs(body.getAceleration().getY()));
        }
    }

}
