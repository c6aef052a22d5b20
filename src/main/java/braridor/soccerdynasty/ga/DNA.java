/*
 * Encodes one candidate move for the genetic search as a byte genome: bytes 0 to 21 hold signed
 * 4-bit x and y offsets for 22 players, and the last byte holds a ball target. getRandomDNA
 * creates genomes, crossbreed mixes two bit by bit, getTeamXY and getBall decode them for the
 * evaluator, and getFitness(Evaluator) caches the score in fitness.
 */
package braridor.soccerdynasty.ga;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.match.Match;

import java.util.Random;

public class DNA {
	Match match = EMidlet.me.match;
	
	static int BITNUM_X = 4;
	static int BITNUM_Y = 4;
	static int BITNUM_BALL = 5;
	
	//number of starting players
	static int PLAYERNUM = 11;
	static int TOTALPLAYERNUM = 22;
	static int BALL = 26;
	
	/**
	 * (4+4)*22+5 = 181 bits, so the constructors allocate (181+7)/8 = 23 bytes.
	 */
	static final int TOTALBITNUM = (BITNUM_X+BITNUM_Y)*TOTALPLAYERNUM+BITNUM_BALL;
	
	private static Random ra = new Random( System.currentTimeMillis());
	byte[] dna;
	int fitness;
	
	public DNA() {
		match = EMidlet.me.match;
		dna = new byte[(TOTALBITNUM+7)/8];  //8 bits per byte
	}

	/**
	 * Copies only the genome bytes; fitness starts at 0 in the copy until getFitness(Evaluator)
	 * runs.
	 */
	public DNA(DNA dna2) {
		dna = new byte[(TOTALBITNUM+7)/8];
		System.arraycopy(dna2.dna, 0, this.dna, 0, this.dna.length);
	}

	/**
	 * Every byte gets random bits, then the last byte is overwritten with a value reduced modulo
	 * BALL so the ball gene starts in a narrower range.
	 */
	public static DNA getRandomDNA() {
		DNA dna = new DNA();

		for(int i = 0; i < dna.dna.length; i++)
        {
			dna.dna[i] = (byte)(ra.nextInt());
		}

		//last byte holds the ball target
		dna.dna[dna.dna.length-1] = (byte)(Math.abs(ra.nextInt()) % BALL);

		return dna;
	}
	
	public static DNA[] crossbreed(DNA p1, DNA p2) {
		DNA[] dnas = { new DNA(p1), new DNA(p2) };
		byte[] bb = new byte[p1.dna.length];
		byte[] dna = new byte[p1.dna.length];
		byte[] dna2 = new byte[p2.dna.length];
		
		for( int i = 0; i < p1.dna.length; i++ ) {
			bb[i] = (byte)(ra.nextInt());
			// Per bit, the first child takes p2 where mask bb is 1 and p1 where it is 0, and the
			// second child takes the opposite; e.g. p1=0xF0, p2=0x0F, bb=0xCC gives 0x3C and 0xC3.
			dna[i] = (byte)((p1.dna[i] ^ p2.dna[i] ^ ( (bb[i]&p1.dna[i]) | (~bb[i]&p2.dna[i]) )) );
			dna2[i] = (byte)((p1.dna[i] ^ p2.dna[i] ^ ( (bb[i]&p2.dna[i]) | (~bb[i]&p1.dna[i]) )) );
		}	
		// The parents' arrays are replaced by the children's bytes, and copies of both are
		// returned.
		p1.dna = dna;
		p2.dna = dna2;
		dnas[0] = new DNA(p1);
		dnas[1] = new DNA(p2);
		return dnas;
	}
	
	/**
	 * Returns a fixed value while Match.Thread_Counter is at most 3; otherwise certain last-ball
	 * values from the match force the result, and only the rest read the genome.
	 */
	public int getBall() {

		int ball;

		if(Match.Thread_Counter<=3) return 17 ;
		else{
			if(match.getLastBall() == 22){ ball = 11;}
			else if (match.getLastBall() == 23){ ball = 0;}
			else if (match.getLastBall() == 24){ ball = 12;}
			else if (match.getLastBall() == 25){ ball = 1;}
			else if (match.getLastBall() == 0){ ball = 1; }
			else if (match.getLastBall() == 11){ ball = 12; }
			else{
				ball = dna[dna.length-1]&31;	//lower 5 bits
				if(ball == 0 || ball ==11){
				    // Maps 0 to 1 and 11 to 2.
				    ball = (ball%10) +1;
				}
			}
			// Five bits can reach 31, so e.g. 26 becomes 7 and 30 becomes 1.
			if(ball>25) ball = (ball%10)+1;
			return ball;
			}
	}
	
	public int[][] getTeamXY(int team) {
		//even bytes belong to team 0, odd bytes to team 1; high nibble is x, low nibble is y (signed)
		int[][] xy = new int[11][2];
		int counter = 0;	
		if(team == 0 ){
			for(int i = 0; i<22; i++ ){
				if(i%2==0){
					// Arithmetic shifts keep the sign, so each nibble decodes to -8..7; e.g. 0x3F
					// gives x=3, and (byte)0xF0 >> 4 gives y=-1.
					xy[counter][0] = dna[i]>>4;
					byte bb = (byte)(dna[i]<<4);
					xy[counter][1] = bb>>4;
					counter++;
				}
			}
		}
		else{
			for(int i=0; i<22; i++ ){
				if(i%2==1){
					xy[counter][0] = dna[i]>>4;
					byte bb = (byte)(dna[i]<<4);
					xy[counter][1] = bb>>4;
					counter++;
				}
			}
		}
		return xy;
	}
	
	
	public int getFitness() {
		return fitness;
	}

	public int getFitness(Evaluator eval) {
		fitness = eval.evaluate(this);
		return fitness;
	}	

}
