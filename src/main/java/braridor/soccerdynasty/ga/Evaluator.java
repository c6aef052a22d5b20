package braridor.soccerdynasty.ga;

/**
 * GA sums these values for roulette selection, so they must be positive.
 */
public interface Evaluator {
	/**
	 * @param dna
	 * @return fitness function return value for the input DNA
	 */
	public int evaluate(DNA dna);
}
