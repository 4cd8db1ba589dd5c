/*
 * Entry point: creates the game controller, wraps it in the window and shows it.
 */
import controle.Jogo;

import visao.InterfaceGraficaJogo;

public class MataMataJogo {
	public static void main(String[] args) {
		Jogo jogo = new Jogo();
		InterfaceGraficaJogo ui = new InterfaceGraficaJogo(jogo);
		ui.setVisible(true);
	}
}
