/*
 * Stand-in for the NetGames client library (served by no registry): thrown by Proxy.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class NaoJogandoException extends Exception {
}
