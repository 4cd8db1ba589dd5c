/*
 * Adapts the shared network Proxy singleton to Jogo. Outgoing calls (connect, start, send a move,
 * finish) go straight to the proxy. The proxy calls back into this listener to start a match or
 * deliver the opponent's move. The constructor registers the object as a listener, so callbacks
 * can arrive as soon as it exists.
 */
package controle;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;

public class AtorNetGames implements OuvidorProxy {

	protected Proxy proxy;
	protected Jogo jogo;

	public AtorNetGames(Jogo instancia) {
		this.jogo = instancia;
		this.proxy = Proxy.getInstance();
		this.proxy.addOuvinte(this);
	}

	public void conectar(String ipServidor, String nomeJogador) throws Exception {
		proxy.conectar(ipServidor, nomeJogador);
	}

	public void desconectar() throws Exception {
		proxy.desconectar();
	}

	public void encerrarPartida() throws NaoJogandoException, NaoConectadoException {
		proxy.finalizarPartida();
	}

	public void iniciarPartida() throws NaoConectadoException {
		// Requests a match for two players.
		proxy.iniciarPartida(2);
	}

	@Override
	public void iniciarNovaPartida(Integer idMandante) {
		jogo.receberInicioDePartida(idMandante);
	}

	@Override
	public void receberJogada(Jogada jogada) {
		// Moves received are cast to the game's own Jogada type, so only that type can be handled
		// here.
		jogo.receberJogada((entidades.Jogada) jogada);
	}

	public void enviarJogada(Jogada jogada) throws NaoJogandoException {
		proxy.enviaJogada(jogada);
	}

	public String solicitarAdversario(Integer identificadorJogador) {
		return proxy.obterNomeAdversario(identificadorJogador);
	}

	@Override
	public void receberMensagem(String msg) {
	}

	@Override
	public void finalizarPartidaComErro(String message) {
	}

	@Override
	public void tratarConexaoPerdida() {
	}

	@Override
	public void tratarPartidaNaoIniciada(String message) {
		// Shows the proxy's reason in a dialog through the controller's user actor.
		jogo.atorJogador.informarUsuario(message);
	}
}
