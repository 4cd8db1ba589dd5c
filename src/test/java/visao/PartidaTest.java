package visao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;

import controle.AtorJogador;
import controle.Jogo;

import entidades.BolaDeGude;
import entidades.Ponto;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import servidor.ServidorNetGames;

/**
 * One match, step by step, between the game as MataMataJogo joins it (player Ana, only the
 * dialogs replaced) and a second NetGames connection made here (player Bruno).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PartidaTest {

	/**
	 * Written by the test thread and by the proxy reading thread that delivers Ana's network
	 * events, hence a concurrent list.
	 */
	private static final List<String> mensagens = new CopyOnWriteArrayList<String>();
	/**
	 * Lets each check block up to 5 seconds for the next message Bruno's listener gets.
	 */
	private static final BlockingQueue<Object> recebidosPorBruno = new LinkedBlockingQueue<Object>();
	private static int porta;
	private static Jogo jogo;
	private static InterfaceGraficaJogo janela;
	/**
	 * A separate Proxy, not getInstance(), so Bruno has his own socket.
	 */
	private static Proxy bruno = new Proxy();
	private static BolaDeGude[] bolasDeBruno;

	@BeforeClass
	public static void abrirJogo() throws Exception {
		// Binding port 0 finds a free port, and closing it leaves the port for the server started
		// in b_conectar.
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		// Proxy.porta() reads this property on every conectar, so Ana, Bruno and the server all
		// use the same port.
		System.setProperty("netgames.porta", String.valueOf(porta));
		jogo = new Jogo() {
			{
				// The initializer runs after Jogo's constructor, so this actor replaces the field
				// before the window reads it through getAtorJogador.
				atorJogador = new AtorJogador(this) {
					@Override
					public void informarUsuario(String mensagem) {
						mensagens.add(mensagem);
					}

					@Override
					public String solicitarNomeJogador() {
						return "Ana";
					}

					@Override
					public String solicitarIpServidor() {
						return "localhost";
					}
				};
			}
		};
		janela = new InterfaceGraficaJogo(jogo);
		janela.setVisible(true);
		bruno.addOuvinte(new OuvidorProxy() {
			public void iniciarNovaPartida(Integer posicao) {
				recebidosPorBruno.add(posicao);
			}

			public void receberJogada(Jogada jogada) {
				recebidosPorBruno.add(jogada);
			}

			public void receberMensagem(String msg) {
			}

			public void finalizarPartidaComErro(String message) {
				recebidosPorBruno.add(message);
			}

			public void tratarConexaoPerdida() {
			}

			public void tratarPartidaNaoIniciada(String message) {
			}
		});
	}

	/**
	 * Items are 0 Conectar, 1 Desconectar and 2 Iniciar partida. Clearing first leaves only the
	 * messages of this action.
	 */
	private static void menu(int item) {
		mensagens.clear();
		janela.getJMenuBar().getMenu(0).getItem(item).doClick();
	}

	private static void esperar(BooleanSupplier condicao) throws InterruptedException {
		// Polls every 50 ms, at most 100 times (about 5 s), then asserts, so a timeout fails.
		for (int i = 0; i < 100 && !condicao.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condicao.getAsBoolean());
	}

	private static Object recebidoPorBruno() throws InterruptedException {
		// Gives null on timeout, which then fails the comparison.
		return recebidosPorBruno.poll(5, TimeUnit.SECONDS);
	}

	private static void enviarDeBruno(BolaDeGude[] bolas) throws Exception {
		// Bruno runs no game, so his move is built directly from the given marbles.
		entidades.Jogada jogada = new entidades.Jogada(0, 0);
		jogada.setBolasAlteradas(bolas);
		bruno.enviaJogada(jogada);
	}

	@Test
	public void a_desconectarSemConexao() {
		menu(1);
		assertEquals("[Você não está conectado.]", mensagens.toString());
	}

	@Test
	public void b_conectar() throws Exception {
		menu(0);
		// No server is listening on the port yet, so this first connection fails.
		assertEquals("[Não foi possível se conectar ao NetGames.]", mensagens.toString());

		ServidorNetGames servidor = new ServidorNetGames(porta);
		// aceitar loops for good; a daemon thread lets the JVM exit.
		Thread aceitar = new Thread(servidor::aceitar);
		aceitar.setDaemon(true);
		aceitar.start();
		menu(0);
		assertEquals("[Você se conectou ao Net Games com sucesso.]", mensagens.toString());
		assertTrue(jogo.isConectado());
	}

	@Test
	public void c_iniciarPartidaSemAdversario() throws Exception {
		menu(2);
		// The only message is the server's refusal, since Bruno has not connected yet.
		esperar(() -> mensagens.size() == 1);
		assertFalse(jogo.isPartidaIniciada());
		assertFalse(janela.lancar.isEnabled());
	}

	@Test
	public void d_iniciarPartidaComAdversario() throws Exception {
		bruno.conectar("localhost", "Bruno");
		menu(2);

		// Ana asked, so she is position 1 and Bruno is told 2.
		assertEquals(2, recebidoPorBruno());
		assertEquals("Ana", bruno.obterNomeAdversario(1));
		esperar(() -> janela.lancar.isEnabled());
		assertEquals("Bruno", jogo.getJogador2().getNome());
		assertEquals("[A partida foi iniciada, Jogador da vez: Ana]", mensagens.toString());
		// A new match starts with 13 marbles in the field.
		assertEquals(13, janela.bolas.size());
	}

	@Test
	public void e_lancarBolaPelaJanela() throws Exception {
		mensagens.clear();
		janela.direcao.setValue(564);
		janela.forca.setValue(50);
		// This throw removes one marble: Bruno receives the 12 left, Ana scores 1 and the
		// direction resets to 500.
		janela.lancar.doClick();

		bolasDeBruno = ((entidades.Jogada) recebidoPorBruno()).getBolasAlteradas();
		assertEquals(12, bolasDeBruno.length);
		assertEquals("Pontos: 1", janela.placar.getText());
		assertEquals(12, janela.bolas.size());
		assertEquals(500, janela.direcao.getValue());
		assertEquals("[Você removeu 1 bolas., Jogador da vez: Bruno]", mensagens.toString());

		mensagens.clear();
		janela.lancar.doClick();
		assertEquals("[Não é a sua vez de jogar.]", mensagens.toString());
	}

	@Test
	public void f_receberJogadasDoAdversarioAteOFim() throws Exception {
		for (int i = 0; i < 3; i++) {
			// (700, 240) lies right of the circle's box, which ends at x 622. Three moved marbles
			// leave 12 − 3 = 9 and give Bruno 3 points.
			bolasDeBruno[i].setPosicaoEmCampo(new Ponto(700, 240));
		}
		enviarDeBruno(bolasDeBruno);
		esperar(() -> janela.bolas.size() == 9);
		assertEquals(3, jogo.getJogador2().getPontos());
		assertTrue(jogo.ehJogadorDaVez());

		// Bruno leaves one ball where Ana's throw knocks it out, and ends ahead, 11 to 2.
		for (BolaDeGude bola : bolasDeBruno) {
			bola.setPosicaoEmCampo(new Ponto(700, 240));
		}
		// The other 11 leave, for 3 + 8 = 11 points. Ana's throw at 564 removes this last one, her
		// second point, and ends the match.
		bolasDeBruno[11].setPosicaoEmCampo(new Ponto(564, 240));
		enviarDeBruno(bolasDeBruno);
		esperar(() -> jogo.getJogador2().getPontos() == 11);
		mensagens.clear();
		janela.direcao.setValue(564);
		janela.lancar.doClick();

		assertTrue(mensagens.contains("Jogador Bruno foi o vencedor desta partida."));
		assertFalse(jogo.isPartidaEmAndamento());
		// The closing move sent to Bruno carries no marbles.
		assertEquals(0, ((entidades.Jogada) recebidoPorBruno()).getBolasAlteradas().length);
	}

	@Test
	public void g_segundaPartidaEDesconectarDuranteEla() throws Exception {
		menu(2);
		assertEquals(2, recebidoPorBruno());
		esperar(() -> janela.bolas.size() == 13);

		mensagens.clear();
		// With force 0 the throw removes nothing.
		janela.forca.setValue(0);
		janela.lancar.doClick();
		assertTrue(recebidoPorBruno() instanceof entidades.Jogada);
		assertEquals("[Você não removeu bolas., Jogador da vez: Bruno]", mensagens.toString());

		// Leaving mid-match ends it as a tie. Bruno gets the server's notice as a String through
		// finalizarPartidaComErro.
		menu(1);
		assertTrue(mensagens.contains("A partida terminou em empate."));
		assertTrue(mensagens.contains("Você foi desconectado."));
		assertTrue(recebidoPorBruno() instanceof String);

		menu(1);
		assertEquals("[Você não está conectado.]", mensagens.toString());
	}

	@Test
	public void h_conectarJahConectado() {
		menu(0);
		// Each menu call clears the messages, so only the second connect's answer remains.
		menu(0);
		assertEquals("[Você já está conectado.]", mensagens.toString());

		menu(1);
		assertTrue(mensagens.contains("Você foi desconectado."));
	}
}
