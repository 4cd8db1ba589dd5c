/*
 * Builds the Swing window of a match and keeps what it paints in its own state: a list of the
 * other marbles and one separate player marble. AtorJogador drives it through the public methods.
 * iniciarInterfaceJogo loads the field's marbles and enables the controls. atualizarEstadoDasBolas
 * and moveBolaJogador change the painted state and repaint. reinicarInterfaceGrafica returns the
 * window to the empty, disabled state it is built in.
 */
package visao;

import controle.AtorJogador;
import controle.Jogo;
import entidades.BolaDeGude;
import entidades.Ponto;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * The game window. Its menu and throw controls call AtorJogador, and AtorJogador redraws the
 * field through it. Positions are the top-left corners of the shapes, as in TratadorFisico.
 */
public class InterfaceGraficaJogo extends JFrame {

	/**
	 * Both initial values are restored by reiniciarAcoesDeJogada; 500 lies inside the 392 to 622
	 * direction range.
	 */
	private static final int DIRECAO_INICIAL = 500;
	private static final int FORCA_INICIAL = 50;

	protected Jogo jogo;
	protected AtorJogador atorJogador;
	/**
	 * Replaced as a whole by atualizarEstadoDasBolas, never edited item by item here.
	 */
	protected List<BolaDeGude> bolas = new ArrayList<BolaDeGude>();
	protected BolaDeGude bolaJogador = new BolaDeGude("bolaJogador");
	/**
	 * Every repaint ends here. Calling super first clears the panel to its background colour
	 * before the circle and marbles are drawn again.
	 */
	protected JPanel campo = new JPanel() {
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			desenharCampo(g);
		}
	};
	// The direction is the X at which the ball is thrown, across the circle.
	protected JSlider direcao = new JSlider(392, 622, DIRECAO_INICIAL);
	protected JSlider forca = new JSlider(0, 100, FORCA_INICIAL);
	protected JButton lancar = new JButton("Lançar");
	protected JLabel placar = new JLabel();

	public InterfaceGraficaJogo(Jogo jogo) {
		super("Mata-mata");
		this.jogo = jogo;
		this.atorJogador = jogo.getAtorJogador();
		// The window registers with AtorJogador before any menu item exists, so the actor can call
		// back into it from the first action.
		atorJogador.setInterfaceGrafica(this);

		JMenu menu = new JMenu("Jogo");
		menu.add("Conectar").addActionListener(e -> atorJogador.conectar());
		menu.add("Desconectar").addActionListener(e -> atorJogador.desconectar());
		menu.add("Iniciar partida").addActionListener(e -> atorJogador.iniciarPartida());
		JMenuBar barra = new JMenuBar();
		barra.add(menu);
		setJMenuBar(barra);

		JPanel acoes = new JPanel();
		acoes.add(new JLabel("Direção"));
		acoes.add(direcao);
		acoes.add(new JLabel("Força"));
		acoes.add(forca);
		acoes.add(lancar);
		acoes.add(placar);
		lancar.addActionListener(e -> lancarBola());

		campo.setBackground(new Color(205, 170, 125));
		campo.setPreferredSize(new Dimension(1000, 600));
		add(campo, BorderLayout.CENTER);
		add(acoes, BorderLayout.SOUTH);
		// Runs before pack, so the window opens with no marbles, score 0 and the throw controls
		// disabled until a match starts.
		reinicarInterfaceGrafica();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
	}

	private void lancarBola() {
		// Out of turn, a click only shows a message and nothing is sent.
		if (atorJogador.ehJogadorDaVez()) {
			atorJogador.lancarBola(direcao.getValue(), forca.getValue());
		} else {
			atorJogador.informarUsuario("Não é a sua vez de jogar.");
		}
	}

	private void desenharCampo(Graphics g) {
		g.setColor(Color.DARK_GRAY);
		// The oval's box spans x 392 to 622, the same range as the direction slider, so every
		// direction value aims at a point across the circle's width.
		g.drawOval(392, 132, 230, 230);
		g.setColor(Color.BLUE);
		for (BolaDeGude bola : bolas) {
			desenharBola(g, bola);
		}
		g.setColor(Color.RED);
		// Drawn last, so the red player marble is painted over any blue marble at the same spot.
		desenharBola(g, bolaJogador);
	}

	private void desenharBola(Graphics g, BolaDeGude bola) {
		Ponto posicao = bola.getPosicaoEmCampo();
		// getRaio is passed as both width and height, so a marble is getRaio pixels across, drawn
		// from its top-left corner.
		g.fillOval(posicao.getX(), posicao.getY(), bola.getRaio(), bola.getRaio());
	}

	private void habilitarJogada(boolean habilitar) {
		direcao.setEnabled(habilitar);
		forca.setEnabled(habilitar);
		lancar.setEnabled(habilitar);
	}

	public void atualizarEstadoDasBolas(List<BolaDeGude> bolas) {
		// Copies the list, so later changes to the caller's list do not alter what is painted
		// until the next call.
		this.bolas = new ArrayList<BolaDeGude>(bolas);
		campo.repaint();
	}

	public void iniciarInterfaceJogo() {
		atualizarEstadoDasBolas(jogo.getCampo().getBolas());
		habilitarJogada(true);
	}

	public void moveBolaJogador(Ponto ponto) {
		bolaJogador.setPosicaoEmCampo(ponto);
		campo.repaint();
	}

	public void reestabelecerPosicaoBolaJogador() {
		bolaJogador.restaurarBolaJogadorPosicaoInicial();
		campo.repaint();
	}

	public void reiniciarAcoesDeJogada() {
		direcao.setValue(DIRECAO_INICIAL);
		forca.setValue(FORCA_INICIAL);
	}

	public void atualizarPlacar(int pontos) {
		placar.setText("Pontos: " + pontos);
	}

	public void reinicarInterfaceGrafica() {
		atualizarEstadoDasBolas(new ArrayList<BolaDeGude>());
		reestabelecerPosicaoBolaJogador();
		reiniciarAcoesDeJogada();
		atualizarPlacar(0);
		habilitarJogada(false);
	}
}
