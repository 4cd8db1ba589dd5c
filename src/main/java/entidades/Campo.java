/*
 * Holds one Circulo and forwards ball queries, replacements and removals to it. Every method
 * except the circle accessors dereferences the circle, so setCirculo must be called first or they
 * throw NullPointerException.
 */
package entidades;

import java.util.ArrayList;

public class Campo {

    protected Circulo circulo;

    public Circulo getCirculo() {
        return circulo;
    }

    public void setCirculo(Circulo circulo) {
        this.circulo = circulo;
    }

    public ArrayList<BolaDeGude> getBolas() {
        return getCirculo().getBolas();
    }

    public void alterarPosicaoDasBolas(ArrayList<BolaDeGude> bolas) {
        getCirculo().setBolas(bolas);
    }

    public int getQuantidadeBolasEmCampo() {
        return getCirculo().getBolas().size();
    }

    public void removerBolasForaDoCirculo() {
        this.circulo.removerBolasForaDoCirculo();
    }
}
