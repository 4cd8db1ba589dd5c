/*
 * A named marble with a radius and a position on the field. The four-argument constructor sets all
 * three values. The one-argument constructor and restaurarBolaJogadorPosicaoInicial both place the
 * marble at (500, 540).
 */
package entidades;

public class BolaDeGude implements br.ufsc.inf.leobr.cliente.Jogada {

    private static final long serialVersionUID = 1L;

    protected String nome;

    protected int raio;

    protected Ponto posicaoEmCampo;

    public BolaDeGude(String nome, int x, int y, int r) {
        this.nome = nome;
        this.posicaoEmCampo = new Ponto(x, y);
        this.raio = r;
    }

    /**
     * This constructor fixes the radius at 30. Its position, (500, 540), is the same point that
     * restaurarBolaJogadorPosicaoInicial resets to, so change both together.
     */
    public BolaDeGude(String nome) {
        this.nome = nome;
        this.posicaoEmCampo = new Ponto( 500 , 540);
        this.raio = 30;
    }

    /**
     * Only the position is replaced here; the radius and name stay as they were.
     */
    public void restaurarBolaJogadorPosicaoInicial(){
        this.posicaoEmCampo = new Ponto( 500 , 540);
    }

    public String getNome() {
        return nome;
    }

    public Ponto getPosicaoEmCampo() {
        return posicaoEmCampo;
    }

    public void setPosicaoEmCampo(Ponto posicaoEmCampo) {
        this.posicaoEmCampo = posicaoEmCampo;
    }

    public int getRaio() {
        return raio;
    }
}
