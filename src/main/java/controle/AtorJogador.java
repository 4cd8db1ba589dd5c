/*
 * Bridges the game controller and the person at the keyboard. User actions such as connect,
 * disconnect, start and throw are forwarded to Jogo. Jogo in turn calls back here to push ball
 * states, the score and turn resets into the graphical interface, or to show a notice. Every
 * prompt and notice is a JOptionPane dialog with no parent window, so each one blocks until the
 * user dismisses it. The interface reference arrives later through setInterfaceGrafica, so any
 * method that draws may only be used after that call.
 */
package controle;

import entidades.Campo;
import entidades.Jogador;
import entidades.Ponto;

import javax.swing.JOptionPane;

import visao.InterfaceGraficaJogo;

public class AtorJogador {

	protected Jogo jogo;
	/**
	 * Null until setInterfaceGrafica runs; every drawing method here dereferences it.
	 */
	protected InterfaceGraficaJogo interfaceGraficaDoJogo;

	public AtorJogador(Jogo jogo) {
		this.jogo = jogo;
	}

	/**
	 * Asks for the name first, then the server address, and passes both to Jogo; a cancelled
	 * dialog yields null, which is passed on unchanged.
	 */
	public void conectar() {
		String nome = solicitarNomeJogador();
		String ipServidor = solicitarIpServidor();
		jogo.conectarJogador(nome, ipServidor);
	}

	public void desconectar() {
		jogo.desconectarJogador();
	}

	public void iniciarPartida() {
		jogo.iniciarPartida();
	}

	public boolean ehJogadorDaVez() {
		return jogo.ehJogadorDaVez();
	}

	public void lancarBola(double direcao, int forca) {
		jogo.lancarBola(direcao, forca);
	}

	/**
	 * Only the circle's balls reach the interface; the rest of the field is not passed on.
	 */
	public void apresentarEstadoDoCampo(Campo c) {
		interfaceGraficaDoJogo.atualizarEstadoDasBolas(c.getCirculo().getBolas());
	}

	public void setInterfaceGrafica(InterfaceGraficaJogo interfaceGrafica) {
		interfaceGraficaDoJogo = interfaceGrafica;
	}

	public void reinicarInterfaceGrafica() {
		interfaceGraficaDoJogo.reinicarInterfaceGrafica();
	}

	public void moveBolaJogador(Ponto ponto) {
		interfaceGraficaDoJogo.moveBolaJogador(ponto);
	}

	public void reestabelecerPosicaoBolaJogador() {
		interfaceGraficaDoJogo.reestabelecerPosicaoBolaJogador();
	}

	public void reiniciarAcoesDeJogada() {
		interfaceGraficaDoJogo.reiniciarAcoesDeJogada();
	}

	public void atualizarPlacar(int pontos) {
		interfaceGraficaDoJogo.atualizarPlacar(pontos);
	}

	public String solicitarNomeJogador() {
		return requisitar("Insira seu nome");
	}

	public String solicitarIpServidor() {
		return requisitar("Insira o IP do servidor");
	}

	public void informarUsuario(String mensagem) {
		JOptionPane.showMessageDialog(null, mensagem);
	}

	/**
	 * Returns the text typed, or null when the dialog is cancelled or closed.
	 */
	private String requisitar(String mensagem) {
		return JOptionPane.showInputDialog(null, mensagem);
	}

	public void informarInicioDePartida() {
		informarUsuario("A partida foi iniciada");
	}

	public void iniciarInterfaceJogo() {
		interfaceGraficaDoJogo.iniciarInterfaceJogo();
	}

	public void informarConexaoComNetGamesSucesso() {
		informarUsuario("Você se conectou ao Net Games com sucesso.");
	}

	public void informarJogadorJahConectado() {
		informarUsuario("Você já está conectado.");
	}

	public void informarErroConexaoComNetGames() {
		informarUsuario("Não foi possível se conectar ao NetGames.");
	}

	public void informarErroJogadorNaoConectado() {
		informarUsuario("Você não está conectado.");
	}

	public void informarDesconexao() {
		informarUsuario("Você foi desconectado.");
	}

	public void informarErroAoDesconectar() {
		informarUsuario("Não foi possível se desconectar do NetGames.");
	}

	public void informarSemPartidaEmAndamento() {
		informarUsuario("Não há partida em andamento.");
	}

	public void informarNenhumaBolaRemovida() {
		informarUsuario("Você não removeu bolas.");
	}

	public void notificarEmpate() {
		informarUsuario("A partida terminou em empate.");
	}

	public void informarJogadorDaVez(String nomeJogador) {
		informarUsuario("Jogador da vez: " + nomeJogador);
	}

	/**
	 * Reads the name from the given player, so jogador must not be null.
	 */
	public void notificarVencedor(Jogador jogador) {
		informarUsuario("Jogador " + jogador.getNome() + " foi o vencedor desta partida.");
	}

	/**
	 * The count is shown as given; callers only pass a positive number of removed balls.
	 */
	public void informarBolasRemovidas(int bolasRemovidas) {
		informarUsuario("Você removeu " + bolasRemovidas + " bolas.");
	}
}
