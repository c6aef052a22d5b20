/*
 * Scores a genome against the current match state for the genetic search. evaluate stores the
 * shared match from EMidlet.me.match in a field, then adds evaluateI, which rewards offsets that
 * keep both teams near their formation slots, and evaluateIII, which scores the proposed ball
 * target against the current holder from player abilities and how many opponents crowd the offset
 * positions. Distances come from getDistance and the integer sqrt, and proximity from the square
 * test in inArea. evaluate must set the match field before evaluateIII runs, because evaluateIII
 * reads it directly.
 */
package braridor.soccerdynasty.ga;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.match.Match;

public class Evaluator1 implements Evaluator {
	
	final static int TOTAL_SCORE = 1000;
	final static int I_SCORE = 400;
	final static int II_SCORE = 100;
	final static int III_SCORE = 500;

	
	Match match ;  
	int t = 0;
	/**
	 * The danger counters start again at each evaluateIII call.
	 */
	int dribble_danger = 0;
	/**
	 * Penalty unit multiplied by opponent counts and used in the pass and shot adjustments.
	 */
	int danger = 10;
	int pass_danger = 10;
	int test1, test2;
	int z =0; int k = 0;
	public int evaluate(DNA dna) {
		int total = 0, weightI = 1, weightIII = 5;  
		match =  EMidlet.me.match;
		int ball=dna.getBall();
		
		try {
				// The expression evaluates left to right, so the product with weightIII 5 is
				// divided back by 5 and the third part counts once, like the first.
				total += weightI*evaluateI(match, dna) + weightIII*evaluateIII(ball, dna.getTeamXY(0), dna.getTeamXY(1))/5;
		} catch (Exception e) {
			System.out.println("evaluate Exception :"+e.getMessage());
		}
		// Clamping to at least 1 keeps every fitness positive, so the roulette total in GA is
		// never zero; an exception leaves total at 0 and also yields 1.
		return total<=0?1:total;
	}

	/**
	 * Starts at 100, adds 500 when more than 10 of the 22 shifted players have a formation
	 * distance plus one below 10, then subtracts the average; e.g. with every offset 0 and every
	 * player on its formXY slot each value is 1, giving 100+500-1 = 599.
	 */
	private int evaluateI(Match match, DNA dna) {
		int count = 0, ret = 100;
		int[][] xy1 = dna.getTeamXY(0);
		int dist = 0; int paralizer = 0;
		for(int i = 0; i<11; i++){
			xy1[i][0] += match.t1.xy[i][0];
			xy1[i][1] += match.t1.xy[i][1];
			//euclidean distance to the formation position
			paralizer = (int)sqrt((xy1[i][0] - match.t1.formXY[i][0])*(xy1[i][0] - match.t1.formXY[i][0])+
										   (xy1[i][1] - match.t1.formXY[i][1])*(xy1[i][1] - match.t1.formXY[i][1]))+1;
			if(paralizer<10) count++;
			dist +=paralizer;
		}
		int[][] xy2 = dna.getTeamXY(1);		
		for(int j = 0; j<11; j++){
			xy2[j][0] += match.t2.xy[j][0];
			xy2[j][1] += match.t2.xy[j][1];
			paralizer = (int)sqrt((xy2[j][0] - match.t2.formXY[j][0])*(xy2[j][0] - match.t2.formXY[j][0])+
							 (xy2[j][1] - match.t2.formXY[j][1])*(xy2[j][1] - match.t2.formXY[j][1]))+1;
			dist += paralizer;
			if(paralizer<10) count++;
			
		}
		if(count>10){ ret += 500; }
		return ret-dist/22;
	}

	/**
	 * Open square test: the point must lie strictly inside a box of half-width d, so a point
	 * exactly d away on one axis is outside.
	 */
	private boolean inArea(int x, int y, int _x, int _y, int d) {
		if(x > (_x-d) && x < (_x+d) && y > (_y-d) && y < (_y+d)){
			 return true;
		}
		return false;
	}
	private int getDistance(int x, int y, int _x, int _y) {
		// Expanded form of (x-_x)^2+(y-_y)^2; e.g. (3,4) to (0,0) gives 25 and returns 5.
		return (int)sqrt(x*x - 2*x*_x + _x*_x + y*y - 2*y*_y + _y*_y );
	}

	//integer square root
	public static long sqrt(long s) { 
		  long t = 0, B; 
		  // Digit-by-digit method over bit pairs from the top, returning the floor of the square
		  // root, e.g. 10 gives 3; a negative input never passes the test and returns 0.
		  for (B = 0x4000000000000000L; B > 0; B>>=2) { 
		    if (s >= t+B) { 
		      s -= t+B; 
		      t = (t>>1)+B; 
		    } 
		    else 
		      t >>= 1; 
		  } 
		  return t; 
		} 
	
	//evaluate third part
	private int evaluateIII(int ball, int[][] xy1, int[][] xy2) {
		int paralizer=0;			
		dribble_danger = 0;
		pass_danger = 10;
		if(ball == 22 || ball==24) test1++;
		else if(ball == 23 || ball==25) {test2++;}
		int ret = 0;
		// ball is the genome's target and match.getBall() the current holder; indices 0..10 read
		// t1.members and 11..21 read t2.members at index minus 11, and each branch below handles
		// one pairing of those ranges.
		if(ball == match.getBall()){
			if(0<=ball && ball<=10){
				//================================================================= BALL=X    LAST_BALL=X
				if(ball==10) ret-=300; //ball on gk
				// Keeping the ball scores the holder's dribble, speed and skill, less danger for
				// each opponent whose offset position is within 5 of the holder's offset position;
				// e.g. two such opponents cost 20.
				ret += match.t1.members[ball].dribble_ab+match.t1.members[ball].speed_ab+match.t1.members[ball].skill_ab;
				for(int j = 0; j < 11; j++){ //enemy dribble_danger
					if(inArea( match.t2.members[j].x+xy2[j][0], match.t2.members[j].y+xy2[j][1], 
							   match.t1.members[ball].x+xy1[ball][0], match.t1.members[ball].y+xy1[ball][1], 5 ) ){
							dribble_danger++;
					}
				}
				paralizer = dribble_danger*danger;
				ret -=paralizer;
			}
			else if(11<=ball && ball<=21){
			//================================================================= BALL=Y   LAST_BALL_=Y
				if(ball==21) ret-=300;
				// Same scoring as the team 1 case with t1 and t2 swapped.
				ret+= match.t2.members[ball-11].dribble_ab+match.t2.members[ball-11].speed_ab+match.t2.members[ball-11].skill_ab;
				for(int j = 0; j < 11; j++){ 
					if(inArea( match.t1.members[j].x+xy1[j][0], match.t1.members[j].y+xy1[j][1], 
							   match.t2.members[ball-11].x+xy2[ball-11][0], match.t2.members[ball-11].y+xy2[ball-11][1], 5 ) ){
						dribble_danger++;
					}
				}
				paralizer = dribble_danger*danger;
				ret -=paralizer;
			}
		}
		else if( !(ball<0||ball>10)&&!(match.getBall()<0||match.getBall()>10) ){  
		//================================================================= BALL=X,  LAST_BALL_=X
			ret =  ret+match.t1.members[match.getBall()].pass_ab+match.t1.members[match.getBall()].skill_ab+match.t1.members[ball].skill_ab;
			// pass_danger starts at 10 and adds one per opponent near the receiver; below 14 the
			// pass gains 7*danger, otherwise it loses 13*danger.
			for(int j = 0; j < 11; j++){ 
				if(inArea(match.t2.members[j].x+xy2[j][0], match.t2.members[j].y+xy2[j][1], 
						  match.t1.members[ball].x+xy1[ball][0], match.t1.members[ball].y+xy1[ball][1], 5 ) ){
					pass_danger++;
				}
			}
			// E.g. three opponents near the receiver make pass_danger 13 and add 70; four make it
			// 14 and subtract 130.
			if(pass_danger<14) { ret+=7*danger; }
			else ret-=13*danger;
					
				   //opposite team close to the passer?
				paralizer=0;
				for(int j = 0; j<11; j++){ 
					// The passer is taken at its current position without a genome offset while
					// opponents are shifted; more than two nearby opponents add 100.
					if(inArea(match.t2.members[j].x+xy2[j][0], match.t2.members[j].y+xy2[j][1], 
							  match.t1.members[match.getBall()].x, match.t1.members[match.getBall()].y, 5 ) ){ 
						paralizer++;
					}
				}
				if(paralizer>2) ret+=100;
		}
		else if( !(ball<11||ball>21)&&!(match.getBall()<11||match.getBall()>21) ){//================================================================= BALL=Y,  LAST_BALL_=Y
			// Same pass scoring for team 2, with t1 as the opponents.
			ret =  ret+match.t2.members[match.getBall()-11].pass_ab+match.t2.members[match.getBall()-11].skill_ab+match.t2.members[ball-11].skill_ab;
			for(int j = 0; j < 11; j++){ 
				if(inArea(match.t1.members[j].x+xy1[j][0], match.t1.members[j].y+xy1[j][1], 
						  match.t2.members[ball-11].x+xy2[ball-11][0], match.t2.members[ball-11].y+xy2[ball-11][1], 5 ) ){
					pass_danger++;
				}
			}
			if(pass_danger<14) ret+=7*danger;
	 		else ret-=13*danger;
					    //opposite team close to the passer?
					paralizer=0;
					for(int j = 0; j<11; j++){ 
						if(inArea(match.t1.members[j].x+xy1[j][0], match.t1.members[j].y+xy1[j][1], 
								  match.t2.members[match.getBall()-11].x, match.t2.members[match.getBall()-11].y, 5 ) ){
							paralizer++;
						}
					}
				if(paralizer>2) ret+=100;
		}
		 
		else if ( ball>=0 && ball<=11 && (match.getBall()>=11 && match.getBall()<=21) ){
		//================================================================= BALL=X, LAST_BALL_ Y
			ret=ret+match.t1.members[ball].capture_ab + match.t1.members[ball].skill_ab;
			//1. check if ball carrier is near
			int carrier = match.getBall()-11;
			// More than 15 between the chosen player and the carrier costs 200; otherwise the
			// carrier's unshifted distance to (0,32) or (128,32), picked by t1.dir, adds 300 when
			// between 1 and 19 or 80 when 20 or more, and if dir is neither 0 nor 1 disGoal stays
			// 0 and no bonus applies.
			int distance = getDistance(match.t1.members[ball].x+xy1[ball][0], match.t1.members[ball].y+xy1[ball][1],
										match.t2.members[carrier].x+xy2[carrier][0], match.t2.members[carrier].y+xy2[carrier][1]);
			if(distance>15) ret -=200;
			else{
				//2. check goal 
					int disGoal = 0;
					if(match.t1.dir==0)
					disGoal=getDistance(match.t2.members[carrier].x, match.t2.members[carrier].y, 0, 32);
					else if(match.t1.dir==1)
					disGoal=getDistance(match.t2.members[carrier].x, match.t2.members[carrier].y, 128, 32);
					if(0<disGoal && disGoal<20) ret+=300;
					else if(disGoal>=20 && distance<=30) ret+=80;
			}
		}
		else if ( (ball>=11 && ball<=21) && (match.getBall()>=0 && match.getBall()<=10) ){	
		//================================================================= BALL=Y, LAST_BALL _X
			ret=ret+match.t2.members[ball-11].capture_ab + match.t2.members[ball-11].skill_ab;
			// Same interception scoring for team 2, with the goal point picked by t2.dir.
			int distance = getDistance(match.t2.members[ball-11].x+xy2[ball-11][0], match.t2.members[ball-11].y+xy2[ball-11][1], 
										match.t1.members[match.getBall()].x+xy1[match.getBall()][0], match.t1.members[match.getBall()].y+xy1[match.getBall()][1]);
			if(distance>15) ret-=200;
				else {
				//2. check goal 
					int disGoal = 0;
					if(match.t2.dir==1) disGoal=getDistance(match.t1.members[match.getBall()].x, match.t1.members[match.getBall()].y, 128, 32);
					else if(match.t2.dir==0) disGoal=getDistance(match.t1.members[match.getBall()].x, match.t1.members[match.getBall()].y, 0, 32);
					if(0<disGoal && disGoal<20) ret+=300;
					else if(disGoal>=20 && distance<=30) ret+=80;
			}
		}
					else if((ball==22||ball==24) && match.getBall()>=0 && match.getBall()<=9)
					{ 	
						// A team 1 shot scores the holder's shot, skill and speed minus the
						// capture ability of t2.members[0].
						int goal_att=0;
						//goal 
						goal_att=match.t1.members[match.getBall()].shot_ab + match.t1.members[match.getBall()].skill_ab + match.t1.members[match.getBall()].speed_ab;
						goal_att -= match.t2.members[0].capture_ab;
						if(101-100>0 && ball==24) goal_att-=100;
						goal_att += 101-100;
						ret = ret + goal_att;
						
					}
					else if((ball==23||ball==25) && match.getBall()>=11 && match.getBall()<=20)
					{ 
						int goal_att=0;
						//goal 
						goal_att=match.t2.members[match.getBall()-11].shot_ab + match.t2.members[match.getBall()-11].skill_ab + match.t2.members[match.getBall()-11].speed_ab;
						//distance check not too far 
						goal_att -= match.t1.members[0].capture_ab;
						int goal_check = 0;
						if(match.t2.dir==0) 
							goal_check=getDistance(match.t2.members[match.getBall()-11].x, match.t2.members[match.getBall()-11].y, 128, 32);
						else if(match.t2.dir==1) goal_check=getDistance(match.t2.members[match.getBall()-11].x, match.t2.members[match.getBall()-11].y, 0, 32);
						// Goal distances from 21 to 44 with farshot_ab below 80 subtract 10*danger
						// plus ten times the capture ability of t1.members[0].
						if(goal_check>20 && goal_check <45 && match.t2.members[match.getBall()-11].farshot_ab<80){
							goal_att-=10*danger;
							goal_att-=10*match.t1.members[0].capture_ab;
						}
						if(100-101>0 && ball==25) goal_att-=100;
						goal_att += 101-100;
						ret = ret + goal_att;
					}
		// too_much_goals pushes targets 22 and 23 so far down that evaluate clamps them to fitness
		// 1; otherwise t1_2much adds 50 to 23 and takes 10 from 22, and t2_2much does the reverse.
		if(Match.too_much_goals) {
			if(ball== 23 || ball==22) ret-=300000000;
		}
		else if (Match.t1_2much){
				if(ball == 23){ ret+=50; }
					else if( ball == 22 ) {ret -= 10; }
		}
			else if(Match.t2_2much){
						if( ball ==22  ) { ret+=50; }
						else if( ball==23 ) { ret -= 10; }					
		}
				
		return ret;
	}

}
