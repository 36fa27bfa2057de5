package mezz.jei.api.ingredients;

// Stand-in for JEI's ITypedIngredient (not the real class): an ingredient JEI hands over.
public interface ITypedIngredient<T> {
    T getIngredient();
}
