/*
 * Holds one client's match state and drives every turn. A local throw goes through lancarBola,
 * which simulates it with TratadorFisico, scores the removed balls, sends the resulting ball array
 * and passes the turn. A remote move arrives in receberJogada, which replaces the ball list with
 * the sender's and credits the sender. Each client keeps its own field, kept in step only by those
 * ball arrays. The flags partidaIniciada, partidaEmAndamento and partidaFinalizada are set
 * together in inicializarJogo and control disconnection, ending and the end-of-game check.
 */
package controle;

import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;

import entidades.BolaDeGude;
import entidades.Campo;
import entidades.Circulo;
import entidades.Jogada;
import entidades.Jogador;
import entidades.Ponto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Jogo {

	protected AtorNetGames atorNetGames;
	protected AtorJogador atorJogador;
	/**
	 * partidaIniciada is never cleared here once a match starts; encerrarPartida only clears
	 * partidaEmAndamento.
	 */
	protected boolean partidaIniciada;
	protected boolean partidaEmAndamento;
	protected boolean partidaFinalizada;
	protected boolean conectado;
	/**
	 * Name typed by the local user; turn checks compare it case-insensitively with the players'
	 * names.
	 */
	protected String nomeJogador;
	/**
	 * Player allowed to throw; null until inicializarJogo sets it to jogador1.
	 */
	protected Jogador jogadorDaVez;
	/**
	 * jogador1 always throws first; it is the local user only when the server gave position 1.
	 */
	protected Jogador jogador1;
	protected Jogador jogador2;
	protected Campo campo;
	protected TratadorFisico tratador;

	public Jogo() {
		this.atorNetGames = new AtorNetGames(this);
		this.atorJogador = new AtorJogador(this);
		this.tratador = new TratadorFisico(this);
	}

	/**
	 * The name is stored before connecting, so it stays set even if connecting fails. An
	 * already-connected error still counts as connected, and any other failure marks the client as
	 * disconnected.
	 */
	public void conectarJogador(String nomeJogador, String ipServidor) {
		try {
			// Cria nome jogador
			setNomeJogador(nomeJogador);
			// Conecta
			getAtorNetGames().conectar(ipServidor, nomeJogador);

			getAtorJogador().informarConexaoComNetGamesSucesso();
			setConectado(true);
		} catch (JahConectadoException jc) {
			getAtorJogador().informarJogadorJahConectado();
			setConectado(true);
		} catch (Exception e) {
			getAtorJogador().informarErroConexaoComNetGames();
			setConectado(false);
		}
	}

	public void desconectarJogador() {
		if (!isConectado()) {
			atorJogador.informarErroJogadorNaoConectado();
		} else {
			try {
				atorNetGames.desconectar();
				setConectado(false);
				// Disconnecting during a match also ends it locally, announcing the result from
				// the current scores.
				if (isPartidaIniciada()) {
					setPartidaFinalizada(true);
					encerrarPartida();
				}

				atorJogador.informarDesconexao();
			} catch (Exception e) {
				atorJogador.informarErroAoDesconectar();
			}
		}
	}

	/**
	 * The higher score wins and equal scores, including 0 to 0, are a draw. Once
	 * partidaEmAndamento is false, any later call only shows the no-match notice.
	 */
	public void encerrarPartida() {
		if (isPartidaEmAndamento()) {
			setPartidaEmAndamento(false);

			int pontuacaoJogador1 = getJogador1().getPontos();
			int pontuacaoJogador2 = getJogador2().getPontos();

			if (pontuacaoJogador1 > pontuacaoJogador2) {
				atorJogador.notificarVencedor(getJogador1());
			} else if (pontuacaoJogador1 < pontuacaoJogador2) {
				atorJogador.notificarVencedor(getJogador2());
			} else {
				atorJogador.notificarEmpate();
			}
			// Failures from the proxy are turned into notices and not rethrown, so the local
			// result is already shown.
			try {
				atorNetGames.encerrarPartida();
			} catch (NaoJogandoException e) {
				atorJogador.informarSemPartidaEmAndamento();
			} catch (NaoConectadoException e) {
				atorJogador.informarErroJogadorNaoConectado();
			}
		} else {
			atorJogador.informarSemPartidaEmAndamento();
		}
	}

	public void iniciarPartida() {
		try {
			atorNetGames.iniciarPartida();
		} catch (NaoConectadoException nc) {
			atorJogador.informarErroJogadorNaoConectado();
		}
	}

	public void receberInicioDePartida(Integer posicaoJogador) {
		atorJogador.informarInicioDePartida();
		inicializarJogo(posicaoJogador);
	}

	public boolean ehJogadorDaVez() {
		return getNomeJogador().equalsIgnoreCase(getJogadorDaVez().getNome());
	}

	/**
	 * Position 1 makes the local user jogador1 and first to throw; any other value makes the
	 * opponent jogador1. The opponent's name is fetched from the proxy by the opponent's position.
	 * Example: position 2 gives jogador1 = opponent at 1, jogador2 = local name, and the first
	 * turn goes to the opponent.
	 */
	public void inicializarJogo(Integer posicaoJogador) {
		this.setPartidaIniciada(true);
		this.setPartidaEmAndamento(true);
		this.setPartidaFinalizada(false);
		this.setJogadorDaVez(null);

		if (posicaoJogador == 1) {
			this.setJogador1(adicionarJogador(getNomeJogador()));
			this.setJogador2(adicionarJogador(atorNetGames.solicitarAdversario(2)));
		} else {
			this.setJogador1(adicionarJogador(atorNetGames.solicitarAdversario(1)));
			this.setJogador2(adicionarJogador(getNomeJogador()));
		}

		this.setJogadorDaVez(getJogador1());

		// A new field replaces any earlier one, so every match starts from a newly built circle.
		this.setCampo(criarCampo());

		atorJogador.informarJogadorDaVez(getJogadorDaVez().getNome());
		// The dialog naming the first thrower is shown before the interface opens.
		atorJogador.iniciarInterfaceJogo();
	}

	/**
	 * A move from the opponent means the local user throws next, so the turn goes to whichever
	 * player carries the local name.
	 */
	public void receberJogada(Jogada jogada) {
		// seta jogadorDaVez
		Jogador jogadorVez;
		// Case-insensitive; if both players carry the local name, jogador1 is chosen.
		if (getNomeJogador().equalsIgnoreCase(getJogador1().getNome()))
			jogadorVez = getJogador1();
		else
			jogadorVez = getJogador2();
		setJogadorDaVez(jogadorVez);

		// atualiza estado do campo/bolas
		// Arrays.asList returns a fixed-size view of the array. The copy gives the circle its own
		// resizable list.
		ArrayList<BolaDeGude> bolasAtualizadas = new ArrayList<BolaDeGude>(Arrays.asList(jogada.getBolasAlteradas()));

		// As in lancarBola, the balls the move removed are the sender's points.
		int quantidadeBolas = campo.getQuantidadeBolasEmCampo();

		// seta novo estado das bolas e remove bolas que caíram fora do círculo
		campo.getCirculo().setBolas(bolasAtualizadas);
		// The received array already holds the sender's simulated positions; removal runs here so
		// both fields drop the same balls.
		campo.removerBolasForaDoCirculo();

		// The sender is the other player. Example: 5 balls in the field before and 3 after removal
		// give the sender 2 points.
		Jogador remetente = (jogadorVez == getJogador1()) ? getJogador2() : getJogador1();
		remetente.incrementarPontos(quantidadeBolas - campo.getQuantidadeBolasEmCampo());

		// On the last move the receiver also ends the match and announces the result from its own
		// copy of the scores.
		if (verificarSeFimDeJogo()) {
			encerrarPartida();
		} else {
			// Redraws the received positions, reopens the interface for the local throw and names
			// the player whose turn it is.
			atualizarEstado(campo.getBolas());
			atorJogador.iniciarInterfaceJogo();
			atorJogador.informarJogadorDaVez(jogadorVez.getNome());
			reestabelecerPosicaoBolaJogadores();
		}
	}

	/**
	 * Each player gets a new ball labelled "bolaJogador"; only the name is set here.
	 */
	public Jogador adicionarJogador(String nomeJogador) {
		Jogador jogadorAtual = new Jogador();

		jogadorAtual.setNome(nomeJogador);
		jogadorAtual.setBolaDeGude(new BolaDeGude("bolaJogador"));

		return jogadorAtual;
	}

	public Campo criarCampo() {
		Campo campo = new Campo();

		// Circle centred at (392, 132) with 230 as its size argument; inicializarCirculo must run
		// before the field is used.
		Circulo circulo = new Circulo(new Ponto(392, 132), 230);
		circulo.inicializarCirculo();

		campo.setCirculo(circulo);
		return campo;
	}

	/**
	 * A change in the number of balls counts as a change on its own. With equal counts, positions
	 * are compared pairwise by index, so the same balls in another order also count as changed.
	 * Positions are written only when something differs, and then from a copy of the given list,
	 * but the field is redrawn in every case.
	 */
	public void atualizarEstado(List<BolaDeGude> novoEstadoDasBolas) {
		boolean estadoAlterado = false;

		List<BolaDeGude> ultimoEstadoDasBolas = getCampo().getBolas();

		if (novoEstadoDasBolas.size() != ultimoEstadoDasBolas.size()) {
			estadoAlterado = true;
		} else {
			if (novoEstadoDasBolas.size() == ultimoEstadoDasBolas.size()) {
				for (int i = 0; i < novoEstadoDasBolas.size(); i++) {
					if (novoEstadoDasBolas.get(i).getPosicaoEmCampo()
							.getX() != ultimoEstadoDasBolas.get(i).getPosicaoEmCampo().getX()
							|| novoEstadoDasBolas.get(i).getPosicaoEmCampo()
									.getY() != ultimoEstadoDasBolas.get(i).getPosicaoEmCampo().getY()) {
						estadoAlterado = true;
						break;
					}
				}
			}
		}

		if (estadoAlterado) {
			getCampo().alterarPosicaoDasBolas(new ArrayList<BolaDeGude>(novoEstadoDasBolas));
		}

		atorJogador.apresentarEstadoDoCampo(getCampo());
	}

	/**
	 * The game ends when no balls are left in the field while a match is in progress. This method
	 * never clears partidaFinalizada, so once it is set every later call returns true until
	 * inicializarJogo starts the next match.
	 */
	public boolean verificarSeFimDeJogo() {
		if (isPartidaEmAndamento()) {
			if (getCampo().getQuantidadeBolasEmCampo() == 0) {
				setPartidaFinalizada(true);
			}
		}

		return isPartidaFinalizada();
	}

	/**
	 * The order of steps matters: the ball is reset before simulating, and the count is taken
	 * before removal so the difference gives the points. Example: 8 balls before the throw and 6
	 * after removal give 2 points, a notice and a score update; 0 points only shows a notice.
	 */
	public void lancarBola(double direcao, int forca) {
		BolaDeGude bolaDoJogador = getJogadorDaVez().getBolaDeGude();
		bolaDoJogador.restaurarBolaJogadorPosicaoInicial();
		int quantidadeBolas = campo.getQuantidadeBolasEmCampo();

		// Calcula e set novas posicoes das bolas e remove bolas que cairem fora do
		// círculo
		ArrayList<BolaDeGude> bolasAtualizadas = tratarLanceDeBola(bolaDoJogador, direcao, forca);
		campo.getCirculo().setBolas(bolasAtualizadas);
		campo.removerBolasForaDoCirculo();

		int pontosFeitos = quantidadeBolas - campo.getQuantidadeBolasEmCampo();
		if (pontosFeitos > 0) {
			getJogadorDaVez().incrementarPontos(pontosFeitos);
			atorJogador.informarBolasRemovidas(pontosFeitos);
			atorJogador.atualizarPlacar(getJogadorDaVez().getPontos());
			atualizarEstado(campo.getBolas());
		} else {
			atorJogador.informarNenhumaBolaRemovida();
		}

		// Only a match still in progress is sent; the move carries the thrower's name and the
		// updated ball array, which the receiver uses to rebuild its field.
		if (isPartidaEmAndamento()) {
			Jogada jogada = new Jogada(direcao, forca);

			jogada.setNomeJogador(getJogadorDaVez().getNome());
			jogada.setBolasAlteradas(bolasAtualizadas.toArray(new BolaDeGude[bolasAtualizadas.size()]));

			try {
				atorNetGames.enviarJogada(jogada);
				// The end check runs after sending, so the opponent gets the last move before the
				// match is closed.
				if (verificarSeFimDeJogo()) {
					encerrarPartida();
				} else {
					// Passes the turn to the other player by comparing the thrower's name with
					// jogador1's.
					if (getJogadorDaVez().getNome().equalsIgnoreCase(getJogador1().getNome())) {
						setJogadorDaVez(getJogador2());
					} else {
						setJogadorDaVez(getJogador1());
					}

					atorJogador.reiniciarAcoesDeJogada();
					atorJogador.informarJogadorDaVez(getJogadorDaVez().getNome());
				}
			} catch (NaoJogandoException e) {
				encerrarPartida();
			}

			// Both player balls go back to (0, 0) after each sent throw, whether or not the match
			// ended.
			reestabelecerPosicaoBolaJogadores();
		}
	}

	/**
	 * TratadorFisico moves the balls it is given in place and returns that same list. The
	 * direction is truncated to an int, which the simulation uses as the ball's x coordinate.
	 */
	public ArrayList<BolaDeGude> tratarLanceDeBola(BolaDeGude bolaDoJogador, double direcao, int forca) {
		ArrayList<BolaDeGude> bolas = getCampo().getCirculo().getBolas();
		ArrayList<BolaDeGude> bolasAtualizadas = getTratadorFisico().atualizarPosicaoDasBolas(forca, (int) direcao,
				bolaDoJogador, bolas);
		// Copies the ball's final x and y into a new Ponto for the interface.
		moveBolaJogador(new Ponto(bolaDoJogador.getPosicaoEmCampo().getX(), bolaDoJogador.getPosicaoEmCampo().getY()));

		return bolasAtualizadas;
	}

	public void moveBolaJogador(Ponto ponto) {
		atorJogador.moveBolaJogador(ponto);
	}

	private void reestabelecerPosicaoBolaJogadores() {
		// Resetting both balls covers whichever player threw, since the caller does not track it
		// here.
		getJogador1().getBolaDeGude().setPosicaoEmCampo(new Ponto(0, 0));
		getJogador2().getBolaDeGude().setPosicaoEmCampo(new Ponto(0, 0));
		atorJogador.reestabelecerPosicaoBolaJogador();
	}

	public AtorNetGames getAtorNetGames() {
		return atorNetGames;
	}

	public AtorJogador getAtorJogador() {
		return atorJogador;
	}

	public boolean isPartidaIniciada() {
		return partidaIniciada;
	}

	public void setPartidaIniciada(boolean partidaIniciada) {
		this.partidaIniciada = partidaIniciada;
	}

	public boolean isPartidaEmAndamento() {
		return partidaEmAndamento;
	}

	public void setPartidaEmAndamento(boolean partidaEmAndamento) {
		this.partidaEmAndamento = partidaEmAndamento;
	}

	public boolean isPartidaFinalizada() {
		return partidaFinalizada;
	}

	public void setPartidaFinalizada(boolean partidaFinalizada) {
		this.partidaFinalizada = partidaFinalizada;
	}

	public boolean isConectado() {
		return conectado;
	}

	public void setConectado(boolean conectado) {
		this.conectado = conectado;
	}

	public String getNomeJogador() {
		return nomeJogador;
	}

	public void setNomeJogador(String nomeJogador) {
		this.nomeJogador = nomeJogador;
	}

	public Jogador getJogadorDaVez() {
		return jogadorDaVez;
	}

	public void setJogadorDaVez(Jogador jogadorDaVez) {
		this.jogadorDaVez = jogadorDaVez;
	}

	public Jogador getJogador1() {
		return jogador1;
	}

	public void setJogador1(Jogador jogador1) {
		this.jogador1 = jogador1;
	}

	public Jogador getJogador2() {
		return jogador2;
	}

	public void setJogador2(Jogador jogador2) {
		this.jogador2 = jogador2;
	}

	public Campo getCampo() {
		return campo;
	}

	public void setCampo(Campo campo) {
		this.campo = campo;
	}

	public TratadorFisico getTratadorFisico() {
		return tratador;
	}
}
