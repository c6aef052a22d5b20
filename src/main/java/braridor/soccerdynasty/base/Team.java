/*
 * Keeps one squad's roster, league record and on-pitch layout. The constructor snapshots the
 * roster, initMemberPos sorts players by index into keeper, defender, midfielder and forward
 * groups, and setOurForm or setMemberOrder rebuild members from those groups so the starting
 * eleven sits at indices 0 to 10 with the bench after. setForm and Fxxx fill formXY with target
 * spots on a 154 by 86 pitch, and setDir mirrors them for the east side. initXY, setInitXY and
 * update then move the starters from those spots. The league counters are written and read back by
 * save and load in a fixed order.
 */
package braridor.soccerdynasty.base;

import braridor.soccerdynasty.Game;
import braridor.soccerdynasty.ui2.Constant;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

public class Team {

    int id;
    public String name;
    /**
     * Goals in the current match only; save and load do not include it.
     */
    int now_match_goals = 0;
    private int team_score = 0;
    private int team_wins = 0;
    private int team_lose = 0;
    private int team_draw = 0;
    private int team_inball = 0;
    private int team_loseball = 0;
    
    private int leaguePosition = 0;
    /**
     * Lower numbers are better, so 999 lets the first setLPosition call replace it.
     */
    private int bestLeaguePosition = 999;

    /**
     * Holds one of F442 to F343, or -1 while no formation is chosen, which setDir checks before
     * mirroring.
     */
    public int form = -1;

    public Player[] members;
    /**
     * The constructor's copy of the roster order, kept apart from members, which reordering
     * replaces with a new array.
     */
    public Player[] originOrder;

    /**
     * Filled once by initMemberPos from roster indices. Later reorders and exchange leave these
     * groups as they were, so setMemberOrder always rebuilds from this first grouping.
     */
    public Player[] G = new Player[2];
    public Player[] D = new Player[6];
    public Player[] M = new Player[6];
    public Player[] F = new Player[6];

    /**
     * Index 0 is the keeper. formXY is each starter's formation spot, xy its current spot moved by
     * update, and old_xy the previous one set by update_old.
     */
    public int[][] formXY = new int[11][2];
    public int[][] xy = new int[11][2];
    public int[][] old_xy = new int[11][2];

    boolean kickoff;

    public byte dir;

    public final int total_fitness_1 = 101;
    public final int total_fitness_2 = 100;

    final static int LEVEL1 = 1;
    final static int LEVEL2 = 2;
    final static int LEVEL3 = 3;

    public final static byte F442 = 0;
    public final static byte F433 = 1;
    public final static byte F352 = 2;
    public final static byte F343 = 3;
    public final static byte FXXXNUM = 4;
    public final static byte FXXX = - 1;

    /**
     * Pitch size; W / 2 = 77 is the halfway line used by kickoff placement and setDir.
     */
    final static short W = 154;
    final static short H = 86;

    static Random ra = new Random(System.currentTimeMillis());

    public final static byte WEST = 0;
    public final static byte EAST = 1;

    int preForm = -1;
    /**
     * Snapshot taken by changePreOrder and restored by setOurForm when the same formation is
     * picked again.
     */
    Player preOrder[] = new Player[Constant.MAX_PLAYER_ONE_TEAM];
    
    int whoCtrBall;

    public Team(int id, String name, Player[] members) {
        this.id = id;
        this.name = name;
        this.members = members;
        // members must hold at least MAX_PLAYER_ONE_TEAM entries. The members array itself is
        // kept, while originOrder is a new array of the same player objects.
        originOrder = new Player[Constant.MAX_PLAYER_ONE_TEAM];
        for (int i = 0; i < Constant.MAX_PLAYER_ONE_TEAM; i++) {
            originOrder[i] = members[i];
        }
    }

    public void initMemberPos() {
        // Index bands: 0-1 keepers, 2-7 defenders, 8-13 midfielders, 14 and up forwards. F has six
        // slots, so any index past 19 overflows it.
        for (int i = 0; i < members.length; i++) {
            if (i < 2) {
                members[i].position = "门将";
                G[i] = members[i];
            } else if (i >= 2 && i < 8) {
                members[i].position = "后卫";
                D[i - 2] = members[i];
            } else if (i >= 8 && i < 14) {
                members[i].position = "中场";
                M[i - 8] = members[i];
            } else if (i >= 14) {
                members[i].position = "前锋";
                F[i - 14] = members[i];
            }

            System.out.print(" " + members[i].position);
        }

    }

    public void initAbility(int low, int high) {

        for (int i = 0; i < members.length; i++) {
            // high must exceed low, since a zero modulus throws. For a non-negative draw each
            // ability falls in low to high - 1, e.g. low 40 and high 60 gives 40 to 59.
            members[i].pass_ab = Game.randomNaturalInt()
                    % (high - low) + low;
            members[i].dribble_ab = Game.randomNaturalInt()
                    % (high - low) + low;
            members[i].shot_ab = Game.randomNaturalInt()
                    % (high - low) + low;
            members[i].capture_ab = Game.randomNaturalInt()
                    % (high - low) + low;
            members[i].skill_ab = Game.randomNaturalInt()
                    % (high - low) + low;
            members[i].speed_ab = Game.randomNaturalInt()
                    % (high - low) + low;
            members[i].farshot_ab = Game.randomNaturalInt() % (high - low) + low;

            // Runs only after all seven abilities of this player are set.
            members[i].playerFeedBack(members[i].salary);
        }
    }

    public void resetScoreList() {
        team_score = 0;
        team_wins = 0;
        team_lose = 0;
        team_draw = 0;
        team_inball = 0;
        team_loseball = 0;
        
        leaguePosition = 0;
        bestLeaguePosition = 999;
    }

    /**
     * Writes eight ints in this order, which load must mirror. bestLeaguePosition is not written.
     */
    public void save(DataOutputStream os) {
        try {
        	os.writeInt(team_score);
        	os.writeInt(team_wins);
        	os.writeInt(team_lose);
        	os.writeInt(team_draw);
        	os.writeInt(team_inball);
        	os.writeInt(team_loseball);
            os.writeInt(leaguePosition);
            os.writeInt(form);
        } catch (IOException e) {
            System.out.println("Team save Error!");
        }
    }

    /**
     * A read failure is only printed, and fields read before it keep their new values.
     */
    public void load(DataInputStream is) {
        try {
        	team_score = is.readInt();
        	team_wins = is.readInt();
        	team_lose = is.readInt();
        	team_draw = is.readInt();
        	team_inball = is.readInt();
        	team_loseball= is.readInt();
            leaguePosition = is.readInt();
            form = is.readInt();
            
            System.out.println("form = " + form);
        } catch (IOException e) {
            System.out.println("Team load Error!");
        }
    }

    public int getLPosition() {
        return leaguePosition;
    }

    public void setLPosition(int p) {
        leaguePosition = p;
        
        // From 999, setting 5 records best 5; a later 8 leaves best at 5.
        if(leaguePosition < bestLeaguePosition){
            bestLeaguePosition = leaguePosition;
        }
    }
    
    public int getBestLeaguePosition(){
        return bestLeaguePosition;
    }

    public void countPosition() {

    }

    public String getName() {
        return name;
    }

    public int getID() {
        return id;
    }

    public void addTeamScore(int toAdd) {
        team_score += toAdd;
    }

    public int getTeamScore() {
        return team_score;
    }

    /**
     * A win adds 3 points and a draw 1; addTeamLose adds none.
     */
    public void addTeamWin() {
        team_wins++;
        addTeamScore(3);
    }

    public int getTeamWin() {
        return team_wins;
    }

    public void addTeamLose() {
        team_lose++;
    }

    public int getTeamLose() {
        return team_lose;
    }

    public void addTeamDraw() {
        team_draw++;
        addTeamScore(1);
    }

    public int getTeamDraw() {
        return team_draw;
    }

    public void addTeamInball(int toAdd) {
        team_inball += toAdd;
    }

    public int getTeamInball() {
        return team_inball;
    }

    public void addTeamLoseball(int toAdd) {
        team_loseball += toAdd;
    }

    public int getTeamLoseball() {
        return team_loseball;
    }

    public int getNowMatchGoals() {
        return now_match_goals;
    }

    public void setNowMatchGoals(int goals) {
        now_match_goals = goals;
    }

    /**
     * Only indices 0 to 10, the starters after reordering, count.
     */
    public int getTeamFitness() {
        int result = 0;

        for (int i = 0; i < 11; i++) {
            result += members[i].pass_ab
                    + members[i].capture_ab
                    + members[i].dribble_ab
                    + members[i].shot_ab
                    + members[i].skill_ab
                    + members[i].speed_ab
                    + members[i].farshot_ab;
        }

        	// Dividing by 7 abilities times 11 players gives the mean ability, truncated. If every
        	// ability is 60, the result is 60.
        	result /= 7 * 11;
        		
        // Scales by a percentage: with effectOnFitness 10, 60 becomes 66.
        if(Game.advertise != null) 
        	result = result * (100 + Game.advertise.effectOnFitness) / 100;
        System.out.println("Team fitness : " + result);

        return result;
    }

    public int getTeamMorale() {
        int result = 0;
        for (int i = 0; i < 11; i++) {
            // Only starters at or above two thirds of the league's first NPC ability value count.
            // With that value 90, the cutoff is 60, and each counted player adds emotion - 1.
            if (members[i].ability() >= Game.NPC_Ability[Game.leagueLevel][0]*2/3) {
                result += members[i].emotion - 1;
            }
        }

        return result;
    }

    public void setKickoff(boolean k) {
        kickoff = k;
    }

    /**
     * The kickoff pair starts at (77, 48) and (77, 38).
     */
    public void initXY() {
        int start = 0;
        if (kickoff) {
            members[0].x = 77;
            members[0].y = H / 2 + 5;
            start = 2;
            members[1].x = 77;
            members[1].y = H / 2 - 5;

        }
        for (int i = start; i < 10; i++) {
            members[i].x = Math.abs(ra.nextInt()) % (W / 2)
                    + (dir == Team.EAST ? W / 2 : 0);
            members[i].y = Math.abs(ra.nextInt()) % H;
        }
        members[10].x = dir == Team.EAST ? 134 : 1;
        members[10].y = H / 2;

        // Each starter ends on its formXY spot here, so formXY must already be set by setForm or
        // setMemberOrder, plus setDir, before this call.
        for (int i = 0; i < 11; i++) {
            members[i].x = formXY[i][0];
            members[i].y = formXY[i][1];
        }

        // xy and old_xy start equal, so the first update moves players from the formation spots.
        for (int i = 0; i < 11; i++) {
            xy[i][0] = members[i].x;
            xy[i][1] = members[i].y;

            old_xy[i][0] = members[i].x;
            old_xy[i][1] = members[i].y;
        }
    }

    /**
     * For a code outside these four, form is stored but formXY is left unchanged.
     */
    public void setForm(byte _form) {
        form = _form;

        switch (form) {
            case F442: {
                Fxxx(4, 4, 2);
                break;
            }
            case F433: {
                Fxxx(4, 3, 3);
                break;
            }
            case F352: {
                Fxxx(3, 5, 2);
                break;
            }
            case F343: {
                Fxxx(3, 4, 3);
                break;
            }
        }

    }

    public void setDir(byte d) {
        dir = d;

        if (form != -1) {
            // Outfield spots left of x 74 move right by 77 and spots right of x 80 move left by
            // 77. A defender at 38 goes to 115 and a forward at 114 to 37. Calling it twice with
            // EAST restores the original spots, and WEST changes nothing.
            if (dir == Team.EAST) {
                for (int i = 1; i < 11; i++) {
                    if (formXY[i][0] < W / 2 - 3) {
                        formXY[i][0] += W / 2;
                    } else if (formXY[i][0] > W / 2 + 3) {
                        formXY[i][0] -= W / 2;
                    }
                }
                // Keeper at x 1 moves to 153, and at 153 back to 1.
                if (formXY[0][0] < W / 2) {
                    formXY[0][0] += W - 2;
                } else if (formXY[0][0] > W / 2) {
                    formXY[0][0] -= W - 2;
                }
            }
        }
    }

    /**
     * Keeper at (1, 43), then lines at x 38, 76 and 114, each spread evenly down the pitch. With 4
     * defenders, y is 86 * i / 5: 17, 34, 51, 68. nB + nM + nA must not exceed 10.
     */
    private void Fxxx(int nB, int nM, int nA) {


        formXY[0][0] = 1;
        formXY[0][1] = H / 2;

        for (int i = 1; i < nB + 1; i++) {
            formXY[i][0] = 38;


            formXY[i][1] = H * i / (nB + 1);
        }

        for (int i = nB + 1; i < nB + nM + 1; i++) {
            formXY[i][0] = 76;

            formXY[i][1] = H * (i - nB) / (nM + 1);
        }

        for (int i = nB + nM + 1; i < nB + nM + nA + 1; i++) {
            formXY[i][0] = 114;

            formXY[i][1] = H * (i - nB - nM) / (nA + 1);
        }
    }

    /**
     * Snapshot the current formation and order so setOurForm can restore them.
     */
    public void changePreOrder() {
        preForm = form;
        for (int i = 0; i < Constant.MAX_PLAYER_ONE_TEAM; i++) {
            preOrder[i] = members[i];
        }
    }

    public void setOurForm(byte _form) {
        form = _form;

        // same formation as last saved: restore the saved order
        if (preForm != -1 && _form == preForm) {
            for (int i = 0; i < Constant.MAX_PLAYER_ONE_TEAM; i++) {
                members[i] = preOrder[i];
            }
            // Restoring the order does not touch formXY, so setForm recomputes it.
            setForm(_form);
            return;
        }

        // Otherwise the order is rebuilt from the position groups; an unknown code leaves members
        // as it is.
        switch (_form) {
            case F442: {
                setMemberOrder(4, 4, 2);
                break;
            }
            case F433: {
                setMemberOrder(4, 3, 3);
                break;
            }
            case F352: {
                setMemberOrder(3, 5, 2);
                break;
            }
            case F343: {
                setMemberOrder(3, 4, 3);
                break;
            }
        }
        System.out.println("--------------- setOurForm : " + Game.ourTeam.form);
    }

    // starting eleven first (keeper, defenders, midfielders, forwards), then the bench
    public void setMemberOrder(int nB, int nM, int nA) {
        System.out.println("setMemberOrder");
        // Exactly 20 entries are written whatever the formation. For 4-4-2: 0 keeper, 1-4
        // defenders, 5-8 midfielders, 9-10 forwards, 11 second keeper, 12-13 and 14-15 the spare
        // defenders and midfielders, 16-19 the spare forwards.
        Player[] order = new Player[members.length];
        int n = 0;

        order[0] = G[0];
        n++;

        for (int i = 0; i < nB; i++) {
            order[n] = D[i];
            // Lines here sit at x 38, 77 and 115, while Fxxx uses 38, 76 and 114.
            formXY[n][0] = 38;
            formXY[n][1] = H * (i + 1) / (nB + 1);
            n++;
        }

        for (int i = 0; i < nM; i++) {
            order[n] = M[i];
            formXY[n][0] = 77;
            formXY[n][1] = H * (i + 1) / (nM + 1);
            n++;
        }

        for (int i = 0; i < nA; i++) {
            order[n] = F[i];
            formXY[n][0] = 115;
            formXY[n][1] = H * (i + 1) / (nA + 1);
            n++;
        }

        order[n] = G[1];
        n++;

        for (int i = nB; i < D.length; i++) {
            order[n] = D[i];
            n++;
        }

        for (int i = nM; i < M.length; i++) {
            order[n] = M[i];
            n++;
        }

        for (int i = nA; i < F.length; i++) {
            order[n] = F[i];
            n++;
        }

        for (int i = 0; i < order.length; i++) {
            System.out.print((i + 1) + "" + order[i].position + " " + order[i].emotion + "  ");
        }

        // The starting eleven now sits at indices 0 to 10.
        members = order;
    }

    public void update_old(int xy[][]) {
        for (int i = 0; i < 11; i++) {
            old_xy[i][0] = xy[i][0];
            old_xy[i][1] = xy[i][1];
        }


    }

    public void setInitXY() {
        for (int i = 0; i < 11; i++) {
            members[i].setXY(formXY[i][0], formXY[i][1]);
        }
    }

    /**
     * Adds per-tick offsets to outfield players 1 to 10 only.
     */
    public void update(int whoCtrBall, int[][] o) {
    	this.whoCtrBall = whoCtrBall;
        for (int i = 1; i < 11; i++) {
        	xy[i][0] += o[i][0];
        	xy[i][1] += o[i][1];
            members[i].setXY(xy[i][0], xy[i][1]);
        }

        // The keeper is pinned to its formation spot each tick.
        members[0].setXY(formXY[0][0], formXY[0][1]);

    }
    
    /**
     * Swaps only the member slots; formXY and the position groups stay as they were.
     */
    public void exchange(int p1, int p2){
    	Player p = members[p1];
        members[p1] = members[p2];
        members[p2] = p;
    }
    
}
