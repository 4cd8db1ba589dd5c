/*
 * Stand-in for the NetGames client library (served by no registry): the type of every move sent
 * through Proxy. Moves travel as serialized objects.
 */
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

public interface Jogada extends Serializable {
}
