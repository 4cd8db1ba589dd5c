/*
 * A move with a direction and a strength fixed at construction. The player name and the array of
 * marbles the move changed are filled in later through setters.
 */
package entidades;

public class Jogada implements br.ufsc.inf.leobr.cliente.Jogada {

    private static final long serialVersionUID = 1L;
    protected double direcao;
    protected int forca;

    protected BolaDeGude[] bolasAlteradas;

    protected String nomeJogador;

    public Jogada(double direcao, int forca) {
        this.direcao = direcao;
        this.forca = forca;
    }

    public void setNomeJogador(String nomeJogador) {
        this.nomeJogador = nomeJogador;
    }

    public BolaDeGude[] getBolasAlteradas() {
        return bolasAlteradas;
    }

    public void setBolasAlteradas(BolaDeGude[] bolasAlteradas) {
        this.bolasAlteradas = bolasAlteradas;
    }
}
