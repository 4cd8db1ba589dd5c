/*
 * Checks PhysicsHandler on SphericalBody values with hand-worked numbers. In the constructor
 * calls, the second and third numbers are read back as position and the fourth and fifth as
 * velocity, through getAceleration. Each step damps the velocity by a factor of 0.985.
 */
package lono.leonardo.interaction;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import lono.leonardo.entities.SphericalBody;

import org.junit.Test;

public class PhysicsHandlerTest {

    private static final double DELTA = 1e-9;

    private final PhysicsHandler handler = new PhysicsHandler();

    @Test
    public void updateMovesByVelocityAndAppliesFriction() {
        SphericalBody body = new SphericalBody("a", 0, 0, 10, -4, 10);
        // Moves by the undamped velocity, (10, -4), then damps it: 10 × 0.985 = 9.85 and -4 ×
        // 0.985 = -3.94.
        handler.update(body, Arrays.asList(body), 1000, 1000);

        assertEquals(10, body.getPosition().getX(), DELTA);
        assertEquals(-4, body.getPosition().getY(), DELTA);
        assertEquals(9.85, body.getAceleration().getX(), DELTA);
        assertEquals(-3.94, body.getAceleration().getY(), DELTA);
    }

    @Test
    public void updateTurnsBackAtTheWalls() {
        // After a step of 10 in a 1000 by 1000 field, both velocity signs flip and are damped: 10
        // becomes -9.85 and -10 becomes 9.85.
        SphericalBody body = new SphericalBody("a", 485, -485, 10, -10, 10);
        handler.update(body, Arrays.asList(body), 1000, 1000);

        assertEquals(-9.85, body.getAceleration().getX(), DELTA);
        assertEquals(9.85, body.getAceleration().getY(), DELTA);
    }

    @Test
    public void updateExchangesTheVelocityAlongTheLineOfCentres() {
        SphericalBody a = new SphericalBody("a", 0, 0, 10, 3, 20);
        SphericalBody b = new SphericalBody("b", 25, 0, 0, 0, 20);
        handler.update(a, Arrays.asList(a, b), 1000, 1000);

        // a steps back to where it was, keeps only its perpendicular part; b takes the rest.
        assertEquals(0, a.getPosition().getX(), DELTA);
        assertEquals(0, a.getPosition().getY(), DELTA);
        assertEquals(0, a.getAceleration().getX(), DELTA);
        assertEquals(3 * 0.985, a.getAceleration().getY(), DELTA);
        // b receives the whole 10 along the line without the 0.985 factor and is not moved in this
        // call.
        assertEquals(10, b.getAceleration().getX(), DELTA);
        assertEquals(0, b.getAceleration().getY(), DELTA);
        assertEquals(25, b.getPosition().getX(), DELTA);
    }

    @Test
    public void updateBodiesPositionStepsBackOnlyOnCollision() {
        SphericalBody a = new SphericalBody("a", 0, 0, 10, 0, 20);
        SphericalBody far = new SphericalBody("far", 100, 0, 0, 0, 20);
        handler.updateBodiesPosition(a, Arrays.asList(a, far));

        // With no collision the position stays 0 while the velocity is still damped, so this
        // method does not advance the body.
        assertEquals(0, a.getPosition().getX(), DELTA);
        assertEquals(9.85, a.getAceleration().getX(), DELTA);

        SphericalBody near = new SphericalBody("near", 15, 0, 0, 0, 20);
        handler.updateBodiesPosition(a, Arrays.asList(a, near));

        // a enters with the 9.85 left by the first call and steps back by it to -9.85. near
        // receives that same 9.85.
        assertEquals(-9.85, a.getPosition().getX(), DELTA);
        assertEquals(0, a.getAceleration().getX(), DELTA);
        assertEquals(9.85, near.getAceleration().getX(), DELTA);
    }
}
