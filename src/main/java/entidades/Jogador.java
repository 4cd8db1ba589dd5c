/*
 * A player with a name, a marble and a score. pontos starts at 0 and changes only through
 * incrementarPontos, which adds its argument, so a negative value lowers the score.
 */
package entidades;

public class Jogador {

    protected String nome;

    protected int pontos = 0;

    protected BolaDeGude bolaDeGude;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public BolaDeGude getBolaDeGude() {
        return bolaDeGude;
    }

    public void setBolaDeGude( BolaDeGude bolaDeGude) {
        this.bolaDeGude = bolaDeGude;
    }

    public void incrementarPontos(int pontos) {
        this.pontos = this.pontos + pontos;
    }

    public int getPontos() {
        return  this.pontos;
    }
}
