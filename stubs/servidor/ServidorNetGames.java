/*
 * Plain stand-in for the NetGames server, so that the game can be played on this machine. It
 * takes players by name, puts the one who asks for a match (position 1) with another connected
 * player who is in no match (position 2), relays moves between them and ends the match when one
 * of them asks or leaves. It speaks the serialized Object arrays of the stand-in Proxy.
 * Start: java -cp target/mata-mata-jogo.jar servidor.ServidorNetGames (port: -Dnetgames.porta).
 */
package servidor;

import br.ufsc.inf.leobr.cliente.Proxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class ServidorNetGames {

	private final ServerSocket servidor;
	private final List<Cliente> clientes = new ArrayList<Cliente>();

	public ServidorNetGames(int porta) throws IOException {
		servidor = new ServerSocket(porta);
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Servidor NetGames na porta " + Proxy.porta());
		new ServidorNetGames(Proxy.porta()).aceitar();
	}

	public void aceitar() {
		try {
			while (true) {
				Cliente cliente = new Cliente(servidor.accept());
				synchronized (this) {
					clientes.add(cliente);
				}
				new Thread(cliente::atender).start();
			}
		} catch (IOException e) {
			System.out.println("Servidor encerrado: " + e.getMessage());
		}
	}

	private class Cliente {

		private final Socket socket;
		private final ObjectOutputStream saida;
		private String nome;
		private Cliente adversario;

		Cliente(Socket socket) throws IOException {
			this.socket = socket;
			this.saida = new ObjectOutputStream(socket.getOutputStream());
			this.saida.flush();
		}

		void atender() {
			try {
				ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
				while (true) {
					tratar((Object[]) entrada.readObject());
				}
			} catch (IOException | ClassNotFoundException e) {
				synchronized (ServidorNetGames.this) {
					sairDaPartida("O adversário se desconectou.");
					clientes.remove(this);
				}
			}
		}

		private void tratar(Object[] mensagem) {
			synchronized (ServidorNetGames.this) {
				switch ((String) mensagem[0]) {
				case "conectar":
					nome = (String) mensagem[1];
					enviar("conectado");
					break;
				case "iniciar":
					sairDaPartida("O adversário iniciou outra partida.");
					iniciarPartida();
					break;
				case "jogada":
					if (adversario != null) {
						adversario.enviar("jogada", mensagem[1]);
					}
					break;
				default:
					sairDaPartida(null);
				}
			}
		}

		private void iniciarPartida() {
			for (Cliente outro : clientes) {
				if (outro != this && outro.nome != null && outro.adversario == null) {
					adversario = outro;
					outro.adversario = this;
					String[] nomes = { nome, outro.nome };
					enviar("iniciar", 1, nomes);
					outro.enviar("iniciar", 2, nomes);
					return;
				}
			}
			enviar("naoIniciada", "Não há outro jogador conectado para iniciar a partida.");
		}

		private void sairDaPartida(String aviso) {
			if (adversario != null) {
				if (aviso != null) {
					adversario.enviar("erro", aviso);
				}
				adversario.adversario = null;
				adversario = null;
			}
		}

		private void enviar(Object... mensagem) {
			try {
				Proxy.escrever(saida, mensagem);
			} catch (IOException e) {
				// This client's own thread sees the broken connection and removes it.
			}
		}
	}
}
