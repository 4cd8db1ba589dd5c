/*
 * Stand-in for the NetGames client library (served by no registry): connects over TCP to the
 * stand-in server servidor.ServidorNetGames, sends and receives messages as serialized Object
 * arrays, and calls its listeners from its reading thread. The port is the system property
 * netgames.porta, by default PORTA_PADRAO.
 */
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Proxy {

	public static final int PORTA_PADRAO = 7654;

	private static Proxy instancia;

	private final List<OuvidorProxy> ouvintes = new CopyOnWriteArrayList<OuvidorProxy>();
	private Socket socket;
	private ObjectOutputStream saida;
	// The players' names by position (index 0 is position 1) while a match runs, else null.
	private String[] nomes;

	public static synchronized Proxy getInstance() {
		if (instancia == null) {
			instancia = new Proxy();
		}
		return instancia;
	}

	public static int porta() {
		return Integer.getInteger("netgames.porta", PORTA_PADRAO);
	}

	public void addOuvinte(OuvidorProxy ouvinte) {
		ouvintes.add(ouvinte);
	}

	public synchronized void conectar(String servidor, String nome) throws Exception {
		if (socket != null) {
			throw new JahConectadoException();
		}
		Socket conexao = new Socket(servidor, porta());
		saida = new ObjectOutputStream(conexao.getOutputStream());
		enviar("conectar", nome);
		// The server answers once it has taken the name.
		ObjectInputStream entrada = new ObjectInputStream(conexao.getInputStream());
		entrada.readObject();
		socket = conexao;
		Thread leitura = new Thread(() -> ler(conexao, entrada));
		leitura.setDaemon(true);
		leitura.start();
	}

	public synchronized void desconectar() throws NaoConectadoException {
		verificarConexao();
		fechar();
	}

	public synchronized void iniciarPartida(Integer numeroJogadores) throws NaoConectadoException {
		verificarConexao();
		enviar("iniciar", numeroJogadores);
	}

	public synchronized void enviaJogada(Jogada jogada) throws NaoJogandoException {
		if (nomes == null) {
			throw new NaoJogandoException();
		}
		enviar("jogada", jogada);
	}

	public synchronized String obterNomeAdversario(Integer posicao) {
		return nomes[posicao - 1];
	}

	public synchronized void finalizarPartida() throws NaoConectadoException, NaoJogandoException {
		verificarConexao();
		if (nomes == null) {
			throw new NaoJogandoException();
		}
		enviar("finalizar");
		nomes = null;
	}

	private void verificarConexao() throws NaoConectadoException {
		if (socket == null) {
			throw new NaoConectadoException();
		}
	}

	/**
	 * Writes one message; the stand-in server writes its messages the same way.
	 */
	public static void escrever(ObjectOutputStream saida, Object... mensagem) throws IOException {
		saida.writeObject(mensagem);
		// reset makes a later send of a changed object carry its new state.
		saida.reset();
		saida.flush();
	}

	private void enviar(Object... mensagem) {
		try {
			escrever(saida, mensagem);
		} catch (IOException e) {
			// The reading thread sees the broken connection and reports it.
		}
	}

	private void fechar() {
		try {
			socket.close();
		} catch (IOException e) {
			// Closing is all that is left to do.
		}
		socket = null;
		nomes = null;
	}

	private void ler(Socket conexao, ObjectInputStream entrada) {
		try {
			while (true) {
				tratar((Object[]) entrada.readObject());
			}
		} catch (IOException | ClassNotFoundException e) {
			synchronized (this) {
				if (socket != conexao) {
					return; // closed by desconectar
				}
				fechar();
			}
			for (OuvidorProxy ouvinte : ouvintes) {
				ouvinte.tratarConexaoPerdida();
			}
		}
	}

	private void tratar(Object[] mensagem) {
		String tipo = (String) mensagem[0];
		if (tipo.equals("iniciar")) {
			synchronized (this) {
				nomes = (String[]) mensagem[2];
			}
		} else if (tipo.equals("erro")) {
			synchronized (this) {
				nomes = null;
			}
		}
		for (OuvidorProxy ouvinte : ouvintes) {
			switch (tipo) {
			case "iniciar":
				ouvinte.iniciarNovaPartida((Integer) mensagem[1]);
				break;
			case "jogada":
				ouvinte.receberJogada((Jogada) mensagem[1]);
				break;
			case "naoIniciada":
				ouvinte.tratarPartidaNaoIniciada((String) mensagem[1]);
				break;
			default:
				ouvinte.finalizarPartidaComErro((String) mensagem[1]);
			}
		}
	}
}
