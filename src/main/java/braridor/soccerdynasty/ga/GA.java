/*
 * Runs a genetic search over DNA genomes and keeps the fittest as best. evolve fills a pool of N
 * random genomes, then for G generations breed re-scores the pool and fills matePool by
 * fitness-proportional roulette, crossbreed sorts matePool by descending fitness and recombines
 * its top pairs, and matePool becomes the next pool. The instance from instance() keeps pool,
 * matePool and best between calls, and getBest returns null until an evolve call assigns best.
 */
package braridor.soccerdynasty.ga;

import java.util.Random;

public class GA {

	private static GA me;
	static Random ra = new Random( System.currentTimeMillis());
	DNA[] pool, matePool;
	Evaluator eval = new Evaluator1();
	DNA best;

	// population size
	static final int N = 30;
	// number of generations
	static final int G = 20;
	static final int P = 30;
	
	boolean stop;
	
	public static GA instance() {
		if (me==null) me = new GA();
		return me;
	}
		
	private GA() {
		pool = new DNA[N];
		matePool = new DNA[N];
	}
	
	public void evolve() {
		try {
			init(); // initial population
			for( int i = 0; i < G; i++ ) {
				breed();
				crossbreed();
				pool = matePool;
				matePool = new DNA[N];
			}
		
			int m = 0;
			for( int i = 0; i < N; i++ ) {
				// These fitness values come from the last breed; entries replaced by crossbreed
				// are copies whose fitness is 0.
				if( pool[i].fitness > pool[m].fitness ) m = i; 
			}
			best = pool[m];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public DNA getBest() {
		return best;
	}
	
	void init() {
		for( int i = 0; i < N; i++ ) {
			pool[i] = DNA.getRandomDNA();
			pool[i].getFitness(eval);
		}			
	}
	
	void breed() {
		int sum = 0;
		for( int i = 0; i < N; i++ ) {
			pool[i].getFitness(eval);
			sum += pool[i].fitness;
		}
		for( int i = 0; i < N; i++ ) {
			// Selection stores references, so one fit DNA can fill several matePool slots.
			int n = roulette(sum); 
			matePool[i] = pool[n];
		}
		
	}
	//quicksort by descending fitness
	private void swap(DNA[] A, int a, int b) {
		DNA tmp = A[a];
		A[a] = A[b];
		A[b] = tmp;
	}

	/**
	 * With the first element as pivot, entries of higher fitness move in front of it, so the sort
	 * is descending.
	 */
	private int partition(DNA[] A, int left, int right) {
		int store = left; 
		int pivot = A[store].fitness;
		int i = left+1; 
		while( i <= right) {
			if( A[i].fitness > pivot ) { store++; swap(A, store, i); }
			i++;
		}
		swap(A, left, store);
		return store;
	}

	private void quicksort(DNA[] A, int left, int right) {	
		if( left < right) {  
			int n = partition(A, left, right);
			quicksort(A, left, n-1);
			quicksort(A, n+1, right);
		}
	}

	void crossbreed() {
		quicksort(matePool, 0, matePool.length-1);
		// With N = 30 this pairs indices 0-1, 2-3, 4-5, 6-7 and 8-9, the ten fittest after
		// sorting.
		for( int i = 0; i < N/3; i += 2 ) {
			DNA[] d = DNA.crossbreed(matePool[i], matePool[i+1]);
			matePool[i] = d[0]; 
			matePool[i+1] = d[1];
		}
	}
		
	int roulette(int total) {
		// Picks k in [0,total) and walks the pool until the running sum exceeds k; e.g. fitness
		// 3,5,2 with k=4 stops at sum 8 and returns 1, and total must be positive, which
		// evaluate's clamp to 1 keeps.
		int k = Math.abs(ra.nextInt())%total;
		int i = 0; int sum = 0;
		while( sum <= k && i < pool.length ) sum += pool[i++].fitness;
		return i-1;
	}
}
