// Stand-in for JEI's ITypedIngredient (not the real class): an ingredient JEI hands over.
package mezz.jei.api.ingredients;

public interface ITypedIngredient<T> {
    T getIngredient();
}
