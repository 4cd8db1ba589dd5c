/*
 * Starts the game through MataMataJogo.main and checks that an InterfaceGraficaJogo frame is
 * showing afterwards. Swing needs a display for this.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.Arrays;

import org.junit.Test;

import visao.InterfaceGraficaJogo;

public class MataMataJogoTest {

	@Test
	public void abreAJanelaDoJogo() {
		MataMataJogo.main(new String[0]);

		assertTrue(Arrays.stream(Frame.getFrames())
				.anyMatch(janela -> janela instanceof InterfaceGraficaJogo && janela.isShowing()));
	}
}
