/*
 * Stand-in for the NetGames client library (served by no registry): the listener that Proxy calls
 * from its reading thread.
 */
package br.ufsc.inf.leobr.cliente;

public interface OuvidorProxy {

	void iniciarNovaPartida(Integer posicao);

	void receberJogada(Jogada jogada);

	void receberMensagem(String msg);

	void finalizarPartidaComErro(String message);

	void tratarConexaoPerdida();

	void tratarPartidaNaoIniciada(String message);
}
