/*
 * Simulates a throw as a straight upward path. The player's ball is placed at the x given as
 * direction, then moved 20 units toward y 0 each step while its speed stays positive, losing 3
 * speed per step. At each step the first ball whose bounding square overlaps it is pushed to the
 * side along with the thrower. Every position is changed in place on the objects passed in.
 */
package controle;

import entidades.BolaDeGude;
import entidades.Ponto;

import java.awt.Rectangle;
import java.util.ArrayList;

public class TratadorFisico {

	protected Jogo jogo;

	public TratadorFisico(Jogo jogo) {
		this.jogo = jogo;
	}

	/**
	 * x is set even when the speed is zero or less, in which case the loop never runs. Example:
	 * speed 10 from y 100 moves to 80, 60, 40, 20 with speed 7, 4, 1, -2, stopping after four
	 * steps.
	 */
	public ArrayList<BolaDeGude> atualizarPosicaoDasBolas(int velocidadeBola, int direcao, BolaDeGude bola,
			ArrayList<BolaDeGude> bolas) {
		int yfinal = 0;
		bola.getPosicaoEmCampo().setX(direcao);

		while (bola.getPosicaoEmCampo().getY() > yfinal && velocidadeBola > 0) {
			if (velocidadeBola > 0) {
				velocidadeBola -= 3;
			}

			bola.getPosicaoEmCampo().setY(bola.getPosicaoEmCampo().getY() - 20);
			Rectangle bolaJogador = new Rectangle(bola.getPosicaoEmCampo().getX(), bola.getPosicaoEmCampo().getY(),
					bola.getRaio(),
					bola.getRaio());

			BolaDeGude colidida = verificarColisao(bolas, bolaJogador);

			if (colidida != null) {
				moverBolaColidida(colidida, bola, velocidadeBola);
			}
		}

		return bolas;
	}

	/**
	 * Axis-aligned overlap test on squares whose side is the ball's raio; the strict comparisons
	 * mean touching edges do not collide. Returns the first overlapping ball in list order, or
	 * null when none overlaps.
	 */
	private BolaDeGude verificarColisao(ArrayList<BolaDeGude> bolas, Rectangle bolaJogador) {
		BolaDeGude bolaColisao = null;

		for (BolaDeGude b : bolas) {
			Rectangle bolaAtual = new Rectangle(b.getPosicaoEmCampo().getX(), b.getPosicaoEmCampo().getY(),
					b.getRaio(),
					b.getRaio());

			if (bolaJogador.getX() < bolaAtual.getX() + bolaAtual.getWidth() &&
					bolaJogador.getX() + bolaJogador.getWidth() > bolaAtual.getX() &&
					bolaJogador.getY() < bolaAtual.getY() + bolaAtual.getHeight() &&
					bolaJogador.getY() + bolaJogador.getHeight() > bolaAtual.getY()) {
				bolaColisao = b;
				break;
			}
		}

		return bolaColisao;
	}

	/**
	 * The thrower moves 30 to the right and the hit ball 60 to the right of the thrower's old x,
	 * both shifted in y by half the remaining speed, using integer division. Example: a thrower at
	 * (200, 80) with speed 7 goes to (230, 83) and the hit ball to (260, 83).
	 */
	public void moverBolaColidida(BolaDeGude colidida, BolaDeGude colisora, int velocidadeColisora) {
		int xfinalColisora = colisora.getPosicaoEmCampo().getX();
		int yfinalColisora = colisora.getPosicaoEmCampo().getY();

		colisora.setPosicaoEmCampo(new Ponto(xfinalColisora + 30, yfinalColisora + velocidadeColisora / 2));
		colidida.setPosicaoEmCampo(new Ponto(xfinalColisora + 60, yfinalColisora + velocidadeColisora / 2));
	}
}
