/*
 * Runs the club-management side of the game: league level, cash, ticket sales, loans, sponsor and
 * TV money, stadium stands, the news log, and saving to the device record store. init starts a new
 * career by creating the players and teams for all TEAM_NUMS clubs. passWeek is the weekly tick:
 * it charges stadium work, finishes builds, books ticket, sponsor and loan figures, pays salaries
 * and training, sets the bankruptcy flag and advances match.leagueWeek. Much of the state is
 * static (ourTeam, leagueLevel, ticket_num, the log, the shared Random) so the nested EventRecord
 * can reach it. saveGame2 and loadGame2 write and read one record in a fixed field order, so both
 * sides must change together.
 */
package braridor.soccerdynasty;

import braridor.soccerdynasty.base.Advertisement;
import braridor.soccerdynasty.base.Player;
import braridor.soccerdynasty.base.Team;
import braridor.soccerdynasty.base.Util;
import braridor.soccerdynasty.match.Match;
import braridor.soccerdynasty.ui2.Constant;
import braridor.soccerdynasty.ui2.CoolSoundEngine;
import braridor.soccerdynasty.ui2.ECanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class Game implements Constant {
	//event type
	public static int EV_TY_P=1,EV_TY_M=EV_TY_P<<1,EV_TY_A=EV_TY_P<<2;
	/**
	 * Values 1 and 2, also separate bits.
	 */
	public static int EV_DIV_H=1,EV_DIV_L=EV_DIV_H<<1;
	
	/**
	 * Captured when the class loads; init and loadGame2 read EMidlet.me.match again so this field
	 * refers to the current match object.
	 */
	private static Match match= EMidlet.me.match;
	
	public static final int CASH_INIT=50000;
	public static final int CASH_BANKRUPT_WARN=1000;
	/**
	 * 0 normally, -1 once cash ends a week below CASH_BANKRUPT_WARN, -2 once it ends below zero;
	 * passWeek never sets it back to 0, while init and load restore it.
	 */
	public int iBankrupt=0;
	
	/**
	 * One generator shared by every random draw here, seeded from the clock so each run differs.
	 */
	public static final Random random=new Random(System.currentTimeMillis());
	/**
	 * One {min, max} pair per league level, passed to Team.initAbility and used as the offset in
	 * preMatchComment.
	 */
	public static final int[][] NPC_Ability={{10,20},//NPC球队总实力范围
	                                        {15,30},
	                                        {20,50},
	                                        {30,70},
	                                        {50,100}};
	public static Advertisement advertise=new Advertisement();
	/**
	 * Only our team's names are kept, because save writes just these and loadGame2 rebuilds the
	 * other teams' players with empty names.
	 */
	String[] ourPlayerName=new String[MAX_PLAYER_ONE_TEAM];
	
	
	private Player[][] player;
	/**
	 * Row 0 holds the random pre-match mishaps and row 1 the sponsor commentary;
	 * EventRecord.getNews picks the row by param1 and the line by param2.
	 */
	static String[][] preMatchEvent=new String[2][];
	static int ourTeamPreFitness;
	
	   /**
	    * Folds a random int into 0..Integer.MAX_VALUE; MIN_VALUE is mapped by hand because
	    * negating it overflows back to itself.
	    */
	   public static final int randomNaturalInt(){
	    	int x=random.nextInt();
	    	if(x==Integer.MIN_VALUE)return Integer.MAX_VALUE;
	    	return x<0?-x:x;
	    }
	
	public Game(){
		preMatchEvent[0]=new String[]{"恶劣的天气影响上座率。",
				"足球流氓影响售票情况。"};
		preMatchEvent[1]=Advertisement.commentary;
	}
	
	public static EventLog log=new EventLog();
	int div=EV_DIV_H;
	/**
	 * Fixed-size ring buffer of news: records are written at logHead and read from logTail, and
	 * one slot always stays empty so that head==tail means empty, leaving room for 20 live
	 * records.
	 */
	public static class EventLog{
	
		static final int MAX_LOGS=21;
		EventRecord[] records=new EventRecord[MAX_LOGS];
		int logTail=0;
		int logHead=0;
		 /**
		  * Copies the live records oldest first, wrapping past the array end. Example: tail 18 and
		  * head 3 give 21-15 = 6 records, from slots 18, 19, 20, 0, 1, 2.
		  */
		 public EventRecord[] getRecords(){
			 //生成已经活动的事件记录序列
			 EventRecord[] r;
			 int length;
			 if(logTail<= logHead) 
				 length=logHead-logTail;
			 else length=records.length-(logTail-logHead);
			 r=new EventRecord[length];
			 
			 int i=logTail;
			 int j=0;
			 while(i!=logHead){
				 System.out.print("r.length, i = "+r.length+","+i);
				 r[j++]=records[i++];
				 if(i==records.length)i=0;
			 }
			 return r;
		 }
		 

		 
		 
		 /**
		  * Full when advancing the head would land on the tail.
		  */
		 public boolean full(){return (logHead+1)%records.length==logTail;}
		 public boolean empty(){return logTail==logHead;}
		 public void add(EventRecord r){
			 System.out.println("Add Record "+r.param1+" "+r.param2+" "+r.param3+"   h & t "+logHead+" "+logTail);
			 // When full, the oldest record is dropped first, so adding never fails.
			 if(full())del();
				 records[logHead]=r;
				 if(++logHead==records.length)logHead=0;
		 }
		 public void del(){//由于队列空间有限，有的事件会丢失……
			 if(empty())return;
			 if(++logTail==records.length) logTail=0;
		}
		 
		 /**
		  * Writes head, tail, then all 21 slots, each preceded by a flag byte: 0 for an empty
		  * slot, 1 followed by the record's own fields. load reads the same sequence.
		  */
		 public void save(DataOutputStream dos){
			 System.out.println("save log");
			 try {
				dos.writeInt(logHead);
				dos.writeInt(logTail);
				for(int i=0;i<records.length;i++) {
					if(records[i]==null)
						dos.writeByte(0);
					else {
						dos.writeByte(1);
						records[i].save(dos);
					}
				}
			} catch (IOException e) {
				System.out.println("EventLog save Error!");
				e.printStackTrace();
			}
		 }
		 
		 /**
		  * A slot whose flag is 0 keeps whatever it held before the load.
		  */
		 public void load(DataInputStream dis){
			 try {
				logHead=dis.readInt();
				logTail=dis.readInt();
				for(int i=0;i<records.length;i++) {
					if(dis.readByte()==1){
						// The placeholder exists only so load can fill its fields.
						records[i]=new EventRecord((byte)0,0,0,0,0);
						records[i].load(dis);
					}
				}
			} catch (IOException e) {
				System.out.println("EventLog load Error!");
				e.printStackTrace();
			}			 
		 }
	
	}
	
	private int schedule=0;
	public static Team ourTeam;
	private Team[] teams;
	public int stadium=5000;
	/**
	 * -1 until updateTicketNum first runs; the pre-match event can cut it afterwards.
	 */
	public static int ticket_num=-1;
	public int ticketPrice=10;
	/**
	 * Holds the price from the previous updateTicketNum, which measures the week-on-week change.
	 */
	public int oldTicketPrice=8;
	public int cash=CASH_INIT;
	/**
	 * Weekly figures set by passWeek and getTvContract, written into the save file.
	 */
	public int lastWeekTicketIncome;
	public int lastWeekAdIncome;
	public int lastWeekSalaryExpense;
	public int lastWeekTrainingExpense;
	public int lastWeekLoanRepayExpense;
	public int lastWeekUpgradeStadiumExpense;
	/**
	 * Fixed weekly instalment set by setLoan and charged by passWeek while teamDebtWeeks is above
	 * 0.
	 */
	public int iPayLoanPerWeek;
	
	public int teamDebt;
	public int teamDebtWeeks;
	/**
	 * Per league level {min, max} loan amount, returned by getLoanRange.
	 */
	final static private int[][] loanRange={{5000,10000},{5000,20000},{10000,30000},{10000,40000},{30000,100000}};
	/**
	 * Interest percent indexed directly by the repayment length in weeks, so weeks must lie in
	 * 1..9.
	 */
	final static private int[] interestRate={10,10,20,20,30,30,40,40,50,50};
	
	public static int leagueLevel=0;//Level
	private final String savedGameFileName = "savedgame";
	
	/**
	 * Rows are league levels, columns the four attendance buckets from adPossibility; values are
	 * percents.
	 */
	final static private int[][] AD_POSSIBILITY={{10,30,50,60},{30,40,60,70},{40,50,60,70},{50,60,70,80},{70,80,90,100}};
	/**
	 * Three sponsor amounts per league level; adMoney and getNews choose the column.
	 */
	public final static int[][] adAmount={{5000,10000,15000},{5000,15000,20000},{10000,15000,25000},{10000,20000,30000},{20000,30000,50000}};
	
	/**
	 * Reference ticket price, rows by league level and columns by league position 1..8.
	 */
	private final static int[][] REFERENCE_PRICE={{ 8, 8, 7, 7, 6, 6, 5, 5},
	                               { 12, 12, 11, 11, 10, 10, 9, 9},
	                               { 16, 16, 15, 15, 14, 14,13, 13 },
	                               { 20, 20, 19, 19, 18, 18, 17, 17},
	                               { 24, 24, 23, 23, 22, 22,21, 21},
		                          };
	
	/**
	 * Base attendance percent range {low, high}, one row per league position.
	 */
	private final static int[][] BASE_PERCENT={{ 60, 90},
		                             { 60, 90},
		                             { 50, 80},
		                             { 50, 80},
		                             { 40, 70},
		                             { 40, 70},
		                             { 30, 60},
		                             { 30, 60},
			                        };
	/**
	 * Chance of a TV offer, rows by match result (win, draw, loss) and columns by attendance
	 * bucket.
	 */
	private final static int[][] TV_POSSIBILITY={{40,60,80,100},
                                      {20,40,60,80},
                                      {0,20,40,60}};
	
	  static final int MAX_STADIUM=10;
	
	 /**
	  * Resets all career state: each stand drops to 500 seats with no work in progress, the log
	  * holds only the welcome entry, every club gets new players, and team 0 becomes ourTeam with
	  * formation F343.
	  */
	 public void init()
	  { match= EMidlet.me.match;
		leagueLevel=0;
		tvTerm=-1;//未签约
		advertise.bActive=false;
		iBankrupt=0;
		ticketPrice=10;
		oldTicketPrice=8;
		
		for(int i=0;i<stadiumUpgrade.length;i++){
			stadiumUpgrade[i] = 0;
			stadiumBeginUpgrade[i]=false;
			stadiumWeeks[i]=-1;
			curStadiumCapacity[i]=500;
		}
		cash=CASH_INIT;
		lastWeekTicketIncome=0;
		lastWeekAdIncome=0;
		lastWeekSalaryExpense=0;
		lastWeekTrainingExpense=0;
		lastWeekLoanRepayExpense=0;
		lastWeekUpgradeStadiumExpense=0;
		
		iPayLoanPerWeek=0;
		teamDebt=0;
		teamDebtWeeks=0;
		
		ECanvas.formation=Team.F343;
		
		log=new EventLog();
		log.add(new EventRecord(EventRecord.ER_TYPE_WELCOME,1/*欢迎词*/,0,0,0));
		player=new Player[TEAM_NUMS][MAX_PLAYER_ONE_TEAM];
		
		int[] nameIndices=new int[GIVEN_NAME.length];
		for(int i=0;i<nameIndices.length;i++)nameIndices[i]=i;
		
		int[] chosenNames=new int[MAX_PLAYER_ONE_TEAM];
		
		for(int i=0;i<TEAM_NUMS;i++){
			// Fills chosenNames with MAX_PLAYER_ONE_TEAM indices drawn from nameIndices for this
			// team.
			Util.RandSelectFromArray(nameIndices,chosenNames);

			for(int j=0;j<player[i].length;j++){
				String	name = GIVEN_NAME[chosenNames[j]];
				if(i==0)ourPlayerName[j]=name;
				// Position 0 for players 0..5, 1 for 6..11 and 2 for the rest; player numbers
				// start at 1.
				player[i][j]=new Player(j+1/*原始编号*/,name,
						j<6?0:(j<12?1:(j<18?2:2))
				);
			
			}
		}
		
		teams=new Team[player.length];
		for(int i=0;i<teams.length;i++){
			teams[i]=new Team(i,TEAM_NAME[leagueLevel][i],player[i]);
			// Every team, ours included, gets the current level's range here, while initNPCAbility
			// later passes it only to teams 1 onward.
			teams[i].initAbility(NPC_Ability[leagueLevel][0],NPC_Ability[leagueLevel][1]);
		}
		
		ourTeam=teams[0];
		ourTeam.initMemberPos();
		ourTeam.setOurForm(Team.F343);
		
		
		match.reset();

	 }
	  
	 /**
	  * Names come from TEAM_NAME by league level, so this runs after each level change.
	  */
	 public void updateTeamName() {
		for(int i=0;i<teams.length;i++){
			teams[i].name=TEAM_NAME[leagueLevel][i];
		}
	}
	  
	 public void initNPCAbility() {
			for(int i=1;i<teams.length;i++){
				teams[i].initAbility(NPC_Ability[leagueLevel][0],NPC_Ability[leagueLevel][1]);
			}		
	}
		  
	public Player getPlayer(int idx){
		return ourTeam.members[idx];
	}
	
	
	/**
	 * Works on player[0], the array our team was built from.
	 */
	private void cleanAdjustSalaryTimes(){
		for(int i=0;i<player[0].length;i++)
			player[0][i].adjustSalaryTimes=0;
	}
	
	
	/**
	 * Chooses even or uneven commentary. Both sides drop by the level's minimum ability and are
	 * clamped to at least 1 so the sum is never zero; our side also adds morale. Example at level
	 * 0: 70 vs 40 becomes 60 vs 30, and 30*100/90 = 33, at least 20, so an uneven line is chosen.
	 */
	public String preMatchComment(){
		System.out.println(match.t1 + " "+match.t2);
//		两支球队实力和比较差比较小情况
		Team t1= match.t1;
		Team t2= match.t2;
		int fitness1=t1.getTeamFitness();
		int fitness2=t2.getTeamFitness();
		
		if(t1 == ourTeam) fitness1+=t1.getTeamMorale();
		fitness1 -= NPC_Ability[leagueLevel][0];
		fitness2 -= NPC_Ability[leagueLevel][0];
		if(fitness1<=0) fitness1=1;
		if(fitness2<=0) fitness2=1;
		String[] tm =  Math.abs(fitness1-fitness2)*100/(fitness1+fitness2)<20?EvenMatches:UnevenMatches;
		System.out.println(tm);
		return "今天的比赛是"+match.t1.getName()+"和"+match.t2.getName()
		       +"。他们的排名分别是"+match.t1.getLPosition()+"和"+match.t2.getLPosition()
		       +"。"+tm[randomNaturalInt()%tm.length];
	}
	
	String [] UnevenMatches={"看看这些沙包，这简直是个屠宰场。",
    "他们没有机会。",
    "也许我应该给我奶奶打电话,让她来帮忙。",
    "我们正在这儿谈论两种完全不同的级别。",
    "这不是足球，是大屠杀。",
    "真是实力悬殊的比赛。",
    "看来这一方是举步维艰了。",
    "看来这场比赛要让球迷失望了，不会出现他们所期待的精彩紧张的比赛了。",
    "我不用看比赛就能想到比赛的结果。",
    "正在说这场实力悬殊的比赛。",
    "我之所以来这，是为了看场精彩的比赛，不是为了这个糟糕无聊的比赛而来的。",
    "这相差太远了。",
    "我们不用等到比赛进行到1/4就可以知道结果了。",
    "这简直就是大卫和杀死大卫的巨人之间的比赛，毫无悬念。",
    "他们一直被压着打，不过他们好像喜欢这样。",
    "不论怎样都要试着去改变，才有可能赢得这场艰苦的比赛。",
    "这些家伙应该回家了。"};
	
	String[] EvenMatches={"似乎哪边都有可能。",
    "紧张的气氛一触即发。",
    "胜负难料。",
    "现在水平看起来差不多了，谁都有可能赢。",
    "只有时间会告诉我们真正的比赛结果。",
    "对比赛我保持中立。",
    "这等于有一个军师在出谋划策，占尽优势。",
    "正在变得好起来。",
    "我感到紧张的气氛正在蔓延，紧张得我们呼吸急促。",
    "比赛开始步入正轨。",
    "双方实力很接近而不能预测结果。",
    "每个人都在猜测谁将会赢得比赛。",
    "紧张的气氛一触即发。",
    "我不能确定这个，似乎哪边都有可能。",
    "球迷观看比赛，他们并不在乎比赛的结果。只是在乎比赛是否值得观看。",
	"我来告诉你未来90分钟将要发生的事情。",
	"对比赛我保持中立。"
	};	


/**
 * One news item: its type, the league week it happened, and three ints whose meaning depends on
 * the type, as read by getNews.
 */
public static class EventRecord{
	
	public static final byte ER_TYPE_PREMATCH=0;
	public static final byte ER_TYPE_AD=1;
	public static final byte ER_TYPE_LOAN_BORROW=2;
	public static final byte ER_TYPE_LOAN_PAYBACK=3;
	public static final byte ER_TYPE_TV=4;
	public static final byte ER_TYPE_MATCH_RESULT=5;
	public static final byte ER_TYPE_WELCOME=6;
	public static final byte ER_TYPE_SEASON_OVER=7;
	
	static String[][] description={{"恶劣的天气影响上座率。",
    "足球流氓影响售票情况。"}
	
	};
	/**
	 * Only chance[0] is read here: a pre-match mishap fires when the 0..99 draw is at most 5.
	 */
	static byte[] chance={5,50,100,100};
	byte type;
	int time;//取match.leagueWeek
     
	public boolean isNew=true;
	 int param1,param2;
	 int param3
	 ;
	
	//如有SideEffect则修改游戏属性值
	public static EventRecord activateEvent(byte eventType){
		int x;
		int p1=0,p2=0,p3=0;
		
		switch(eventType){
		case ER_TYPE_PREMATCH:
			//有几率发生的随机赛前事件
			//公式：随机整数 %100 = x ; if x<=chance[0]就触发事件。
			/*
			 * 0、关于足球
			 * 1、赞助商
			 */
			ourTeamPreFitness=ourTeam.getTeamFitness();
			if(Game.advertise.bActive){
				// When the sponsor effect fires, the record points at row 1 of preMatchEvent with
				// the sponsor's id, and the ticket cut below is skipped.
				if(Game.advertise.sideEffect()){
					p1=1;
					p2=advertise.id;
					break;
				}
			}
			
			 // x is 0..99, and x&1 then picks one of the two mishap lines.
			 x=Math.abs(Game.random.nextInt()%100);
			if(x>chance[0])return null;
			 p1=0;//随机（扩展）
			p2=x&1;
			
			//负面效果公式：
			ticket_num-=(p1==0?ticket_num/2:ticket_num/5);
			break;
		}
		EventRecord r=new EventRecord(eventType,match.leagueWeek,p1,p2,p3);
		log.add(r);
		return r;
	}
	
	
	public EventRecord(byte type,int time,int param1,int param2,int param3){
		this.type=type;
		this.time=time;
		this.param1=param1;
		this.param2=param2;
		this.param3=param3;
	}
	
	public int getTime(){return time;}
	
	public String getNews(){
		StringBuffer str=new StringBuffer();
		switch(type){
		case ER_TYPE_PREMATCH:
			str.append(preMatchEvent[param1][param2]);
			break;
		case ER_TYPE_AD:
			// param1 is the sponsor index, param2 the term in weeks, and param3 is 1 for accepted.
			str.append(Advertisement.adver[param1]+"合同$"+adAmount[leagueLevel][Advertisement.payout[param1]]+"。期限　"+param2+"周。你"
					+(param3==1?"接受":"拒绝")+"他。");
			break;
		case ER_TYPE_LOAN_BORROW:
			str.append("你获得贷款$"+param1+"。你要在"+param2+" 周内还清。");
			break;
		case ER_TYPE_LOAN_PAYBACK:
			str.append("这个星期你还了$"+param1+"贷款。");
			break;
		case ER_TYPE_TV:
			str.append("你获得电视广播收益$"+param1+"。合同期为 "+param2+" 周。");
			break;
		case ER_TYPE_MATCH_RESULT:
			// The score is packed with our side's goals in the high 16 bits and the opponent's in
			// the low 16, so 2:1 arrives as 131073; param2 is the league level and param3 the
			// opponent's index in TEAM_NAME.
			int vs1=param1>>16;//1:x
			int vs2=param1&0xffff;
			if(vs1>vs2)str.append(vs1+"："+vs2+"，你战胜了"+TEAM_NAME[param2][param3]+"对。");
			else if(vs1<vs2)str.append(vs1+"："+vs2+"，你输给了"+TEAM_NAME[param2][param3]+"对。");
			else str.append(vs1+"："+vs2+"，你和"+TEAM_NAME[param2][param3]+"对打平了。");
			break;
			case ER_TYPE_WELCOME:
				str.append("欢迎！你已经成为王牌足球俱乐部的经理。");
				break;
			case ER_TYPE_SEASON_OVER:
				// param1 is 2 minus changeLevel's result: 1 for promotion, 2 for staying, 3 for
				// relegation, appended after entry 0.
				str.append(Constant.strSeasonOver[0]);
				str.append(Constant.strSeasonOver[param1]);
		}
		
		
		return str.toString();
	}
	

	
	//重新实现 序列化
	 public void save(DataOutputStream dos){
		 System.out.println("save record");
			
		 try {
			dos.writeByte(type);
			dos.writeInt(time);
			dos.writeBoolean(isNew);
			dos.writeInt(param1);
			dos.writeInt(param2);
			dos.writeInt(param3);
		} catch (IOException e) {
			System.out.println("EventRecord save Error!");
			e.printStackTrace();
		}
	}

	public void load(DataInputStream dis){
		try {
			type=dis.readByte();
			time=dis.readInt();
			isNew=dis.readBoolean();
			param1=dis.readInt();
			param2=dis.readInt();
			param3=dis.readInt();

			
		} catch (IOException e) {
			System.out.println("EventRecord load Error!");
			e.printStackTrace();
		}
	}
	
}

interface Consequence{
	void consequence();
}

/**
 * Labels for the four stands, indexed like the stadium arrays below.
 */
public String[] stadiumName={"东看台","南看台","西看台","北看台"};
public String[] stadiumName2={"东","南","西","北"};
/**
 * Highest capacity a stand may be upgraded to, one per league level; isStadiumMax compares against
 * it.
 */
private static final int[] stadiumLimit={2000,3500,4500,5500,10000};
/**
 * Rows of {capacity after upgrade, cost, weeks to build}, one per upgrade step;
 * stadiumUpgrade[stand] is the next row to build.
 */
private static final int[][] stadiumUpgradeData={
	{1000,5000,2},
	{1500,5000,4},
	{2000,8000,4},
	{2500,8000,6},
	{3000,8000,6},
	{3500,8000,6},
	{4000,10000,8},
	{4500,10000,8},
	{5000,15000,8},
	{5500,15000,8},
	{6000,20000,8},
	{8000,25000,10},
	{10000,50000,10}
	};
	/**
	 * Per stand 0..3: the next upgrade row, whether its cost is still unpaid, weeks left (-1 never
	 * built, 0 done, above 0 building) and current seats.
	 */
	int[] stadiumUpgrade=new int[4];
	boolean[] stadiumBeginUpgrade={false,false,false,false};
	int[] stadiumWeeks={-1,-1,-1,-1};
	int[] curStadiumCapacity={500,500,500,500};
	
	
	public int getCurStadiumCapacity(int stand){
		return curStadiumCapacity[stand];
	}
	public int getStadiumUpgradeObject(int stand){
		return stadiumUpgradeData[stadiumUpgrade[stand]][0];
	}
	public int getStadiumUpgradeCost(int stand){
		return stadiumUpgradeData[stadiumUpgrade[stand]][1];
	}
	public int getStadiumUpgradeWeeks(int stand){
		return stadiumUpgradeData[stadiumUpgrade[stand]][2];
	}
	
	/**
	 * Maxed when the next row's capacity reaches the level limit. At level 0 (limit 2000) rows 0
	 * and 1 (1000, 1500) can be built but row 2 (2000) cannot, so a stand tops out at 1500.
	 */
	public boolean isStadiumMax(int stand){
		return stadiumUpgradeData[stadiumUpgrade[stand]][0]>=stadiumLimit[leagueLevel];
	}
	/**
	 * Only marks the work; lastWeekUpgradeStadiumExpense takes the cost and build delivers the
	 * seats.
	 */
	public void upgrade(int stand){
		if(!isStadiumMax(stand)){
			stadiumWeeks[stand]=stadiumUpgradeData[stadiumUpgrade[stand]][2];
			stadiumBeginUpgrade[stand]=true;
		}
	}

	
	/**
	 * Sums the unpaid costs and clears their flags, so each upgrade is charged once;
	 * budgetUpgradeStadiumExpense gives the same sum without clearing.
	 */
	public int lastWeekUpgradeStadiumExpense(){
		//本星期场馆费
		int w=0;
		for(int i=0;i<4;i++){
			if(stadiumBeginUpgrade[i]){
				w+=stadiumUpgradeData[stadiumUpgrade[i]][1];
				stadiumBeginUpgrade[i]=false;
			}
		}
		return w;
	}
	
	public int budgetUpgradeStadiumExpense(){
		//升级场馆预算支出
		int w=0;
		for(int i=0;i<4;i++){
			if(stadiumBeginUpgrade[i]){
				w+=stadiumUpgradeData[stadiumUpgrade[i]][1];
			}
		}
		return w;
	}
	
//	要求： 场馆建造时停止售票
	public void build(){
		for(int i=0;i<4;i++){
			if(stadiumWeeks[i]>0){
				stadiumWeeks[i]--;
				if(stadiumWeeks[i]==0){
					curStadiumCapacity[i]=stadiumUpgradeData[stadiumUpgrade[i]][0];
					stadiumUpgrade[i]++;
				}
			}
		}
	}
	
	/**
	 * Stands with weeks above 0 are still being built and count as closed.
	 */
	public boolean buildOk(int stand){
		return stadiumWeeks[stand]==0 || stadiumWeeks[stand]==-1;
	}
	
	public int buildWeeks(int stand){
		return stadiumWeeks[stand];
	}
	
	
	/**
	 * Only open stands' seats count, so a stand sells no tickets while it is rebuilt.
	 */
	public int getStadiumSites(){
		int x=0;
		for(int i=0;i<4;i++){
			if(buildOk(i))
				x+=getCurStadiumCapacity(i);
		}
	
		return x;
	}
	
	public int getTotalSalary(){
		int x=0;
		for(int i=0;i<ourTeam.members.length;i++){
			x+=ourTeam.members[i].salary;
		}
	
		return x;
	}
	
	public int getTotalTrainingCost(){
		int x=0;
		Player[] mm=ourTeam.members;
		for(int i=0;i<mm.length;i++){
			x+= mm[i].getTrainingCost();
		}
	
		return x;
	}
	
	private void trainingEffect(){
		for(int i=0;i<ourTeam.members.length;i++){
			ourTeam.members[i].trainingEffect();
			ourTeam.members[i].playerFeedBack(ourTeam.members[i].salary);
		}
	}
	
	/**
	 * Stadium cost is charged before build so work started this week is paid now, and ticket
	 * income is taken after build so a stand finished this week already sells seats.
	 */
	public void passWeek(){
		System.out.println("Pass Week !!!");
		for(int i=0;i<ourTeam.members.length;i++)
			ourTeam.members[i].adjustSalaryTimes=0;
		if(advertise.bActive){
			advertise.passWeek();
		}
		tvPassWeek();
		lastWeekUpgradeStadiumExpense=lastWeekUpgradeStadiumExpense();
		cash-=lastWeekUpgradeStadiumExpense;
		build();//场馆建设情况
		
		lastWeekTicketIncome=getTicketIncome();
		cash+=lastWeekTicketIncome;
		cash+=lastWeekAdIncome;
		
		if(teamDebtWeeks>0){
			// The payment is logged before teamDebtWeeks drops, because payLoanPerWeek() returns 0
			// once it reaches zero.
			log.add(new EventRecord(EventRecord.ER_TYPE_LOAN_PAYBACK,match.leagueWeek,payLoanPerWeek(),0,0));
			teamDebtWeeks--;
			lastWeekLoanRepayExpense=iPayLoanPerWeek;
			cash-=iPayLoanPerWeek;	
		}
		else lastWeekLoanRepayExpense=0;
		
		

		lastWeekSalaryExpense=getTotalSalary();
		cash-=lastWeekSalaryExpense;

		lastWeekTrainingExpense=getTotalTrainingCost();
		cash-=lastWeekTrainingExpense;
		
		// At or above CASH_BANKRUPT_WARN iBankrupt keeps its earlier value.
		if(cash<0){
			iBankrupt=-2;
		}else if(cash<CASH_BANKRUPT_WARN){
			iBankrupt=-1;
		}
		
		trainingEffect();
		cleanAdjustSalaryTimes();
		
		match.leagueWeek++;

	}
	public int getLeagueWeek(){return match.leagueWeek;}
	
	/**
	 * Opening without creation throws when the store is absent, which counts as no save; the store
	 * is closed either way.
	 */
	public boolean existSavedGame(){
		System.out.println("exist save game");
		RecordStore rs=null;
		try {
			rs=RecordStore.openRecordStore(savedGameFileName,false);
			return true;
		} catch (RecordStoreException e) {
			return false;
		}
		finally{
			try {
				if(rs!=null)
					rs.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public int getSchedule(){return schedule;}
	public int getTeamNum(){return teams.length;}
	public Team getTeam(int index){return teams[index];}
	public int getLastWeekIncome() {
		return lastWeekTicketIncome+lastWeekAdIncome;
	}
//for Loan
	public int[] getLoanRange(){return loanRange[leagueLevel];}
	
	/**
	 * Example: 10000 over 4 weeks uses interestRate[4] = 20, so 10000*120/100/4 = 3000 a week.
	 */
	public void setLoan(int amount,int weeks){
		cash+=amount;
		teamDebt=amount;
		teamDebtWeeks=weeks;
		iPayLoanPerWeek=amount*(100+interestRate[weeks])/100/weeks;
		
	}
	
	public int payLoanPerWeek(){
		if(teamDebtWeeks==0)return 0;
		return iPayLoanPerWeek;
	}
	
	public int payLoanPerWeek(int loan,int weeks){
		return loan*(100+interestRate[weeks])/100/weeks;
		
	}
	
	/**
	 * Same formula before splitting into weeks: 10000 over 4 weeks totals 12000.
	 */
	public int totalRepayment(int loan,int weeks){
		return loan*(100+interestRate[weeks])/100;
	}
	
	public boolean loanRepaid(){
		return teamDebtWeeks==0;
	}
	
	//根据球队上座率 得到几率
	public int adPossibility(){
		System.out.println("adPossibility "+leagueLevel);
		int x=ticketVsSite();
		// Attendance percent buckets are 0..50, 51..70, 71..90 and over 90, giving the column of
		// AD_POSSIBILITY.
		if(x<=50)x=0;
		else if(x<=70)x=1;
		else if(x<=90)x=2;
		else x=3;
		System.out.println("x = "+x);
			
		// Example: level 2 at 80% attendance falls in bucket 2, giving a 60% chance.
		return AD_POSSIBILITY[leagueLevel][x];//赞助商
		
	}
	
	public int adMoney(int type){
		//type 广告个数
		//基本广告
		return adAmount[leagueLevel][type];
	}
	 
	/**
	 * Example at level 0 in first place: refPrice 8, base 60..89. A price of 10 gives tp 125, so f
	 * is 20; with base 75 and f 80, 2000 open seats sell 2000*6000/10000 = 1200.
	 */
	public int updateTicketNum(){
		int base;
		int f;//浮动率
		// League position runs 1..8, so it is shifted to index REFERENCE_PRICE and BASE_PERCENT. base is a random
		// percent in [BASE_PERCENT[0], BASE_PERCENT[1]).
		int refPrice=REFERENCE_PRICE[leagueLevel][ourTeam.getLPosition()-1];
		base= (  Math.abs(randomNaturalInt())%(  BASE_PERCENT[ourTeam.getLPosition()-1][1]-BASE_PERCENT[ourTeam.getLPosition()-1][0]  ) +BASE_PERCENT[ourTeam.getLPosition()-1][0]  );
		
		int tp=100*ticketPrice/refPrice;
		if(tp<=30)//偏离最佳的幅度
			f=40;
		else if(tp<=60)
			f=30;
		else if(tp<=90)
			f=20;
		else if(tp<=110)
			f=10;
		else if(tp<=150)
			f=20;
		else if(tp<=200)
			f=30;
		else f=40;
		
		// Week-on-week price change: oldTicketPrice*100/ticketPrice plus a random swing in [-f,
		// f), at least 0. Example: old 8, new 10, f=20 gives 80 plus -20..19, so 60 to 99.
		// ticketPrice must be above zero here and at the tp line.
		f=	(	oldTicketPrice*100	/ticketPrice	  +(   Math.abs(randomNaturalInt() %(2*f) )  -f));
		if(f<0)f=0;
		base*=f;//浮动
		
		int x=this.getStadiumSites();
		// Dividing by 100 twice undoes both percentages multiplied into base.
		ticket_num=x==0?0:x*base/100/100;//base为百分比 所以要除100
		
		// Stored so next week's call measures the change from this price.
		oldTicketPrice=ticketPrice;
		if(ticket_num>x)ticket_num=x;//卖超了
		
		return ticket_num;
	}
	public int getTicketNum(){return ticket_num;}
	
	public int ticketVsSite(){
		System.out.println("ticketVsSite "+getTicketNum()+" / "+getStadiumSites());
		// Attendance percent, or 0 when no seats are open.
		return getStadiumSites()==0?0:(
				getTicketNum()*100/getStadiumSites());
	}
	


	/**
	 * Sales beyond open capacity earn nothing.
	 */
	public int getTicketIncome(){
		return ticketPrice*Math.min(getTicketNum(),getStadiumSites());
	}
	
	
	/**
	 * True at weeks 14, 28 and so on, and also at week 0.
	 */
	public boolean isSeasonOver(){
		return match.leagueWeek%14==0;
	}
	
	/**新赛季到来时判断是否升降级
	 * @return 1表示升级,-1表示降级,0表示保持级别
	 */
	public int changeLevel(){
		int x=0;

		match.sortTeams();
		
		System.out.println("pos: "+ourTeam.getLPosition()+" ll: "+leagueLevel);
		if(ourTeam.getLPosition()==1){
			leagueLevel++;
			x=1;	
			if(leagueLevel>4)return x;//提示界面
			updateTeamName();
			initNPCAbility();//随之改变NPC实力
		}
		else if(ourTeam.getLPosition()==TEAM_NUMS){
			if(leagueLevel>0){
				leagueLevel--;
				x=-1;
				updateTeamName();
				initNPCAbility();//随之改变NPC实力
			}else {x=0;}//保持最低级别
		}
		
		for(int i=0;i<teams.length;i++)teams[i].resetScoreList();
		
		match.sortTeams();
		match.resetMatch();
		
		log.add(new EventRecord(EventRecord.ER_TYPE_SEASON_OVER,match.leagueWeek,2-x,0,0));
		return x;
	}
	
	
	public int getTvContract(){
		int tv=0;
		try{
		 int x=0;
		 int t1g=match.t1.getNowMatchGoals(),t2g=match.t2.getNowMatchGoals();
		 // x is 0 when t1 wins, 1 on a draw and 2 when t1 loses; it selects the row of TV_POSSIBILITY.
		 if(t1g==t2g)x=1;
		 else if(t1g<t2g)x=2;
		 System.out.println("Match Result : "+x);
		 
		// Offered only at the top level with no contract held. tvTerm counts down and returns to -1
		// when the contract runs out, so one buyer at a time holds a contract.
		if(leagueLevel==4&&tvTerm==-1 &&
				Math.abs(random.nextInt()%100)<tvadPossibility(x)){
			// A deal pays 20000 to 50000 in steps of 10000, added to lastWeekAdIncome, for a term
			// of 1..5 weeks.
			tv = (2+Math.abs(random.nextInt()%4))*10000;
		lastWeekAdIncome+=tv;
		tvTerm=1+Math.abs(random.nextInt()%5);
		}
		}catch(Exception e){e.printStackTrace();}
		return tv;
	}
	
	public int tvTerm=-1;//电视广告购买简易实现
	/**
	 * The term ticks down each week; on reaching 0 it returns to -1 so a new offer can come.
	 */
	public void tvPassWeek(){
		if(tvTerm>0&&--tvTerm==0)tvTerm=-1;
	}
	
	/**
	 * Example: a draw at 80% attendance reads TV_POSSIBILITY[1][2] = 60.
	 */
	public int tvadPossibility(int matchResult){
		int x=ticketVsSite();
		if(x<=50)x=0;
		else if(x<=70)x=1;
		else if(x<=90)x=2;
		else x=3;
		return TV_POSSIBILITY[matchResult][x];
	}
	
	//存盘过程
	public void save(DataOutputStream dos){
		
		try {
			dos.writeInt(leagueLevel);
			dos.writeInt(tvTerm);
			if(!advertise.bActive)dos.writeByte(0);
			else {
				dos.writeByte(1);//写标记
				advertise.save(dos);
			}
			
			dos.writeInt(iBankrupt);
			dos.writeInt(ticketPrice);
			dos.writeInt(oldTicketPrice);
			for(int i=0;i<4;i++){
				dos.writeInt(stadiumUpgrade[i]);
				dos.writeBoolean(stadiumBeginUpgrade[i]);
				dos.writeInt(stadiumWeeks[i]);	
				dos.writeInt(curStadiumCapacity[i]);
			}
			for(int j=0;j<ourPlayerName.length;j++){
				dos.writeUTF(ourPlayerName[j]);
			}
			dos.writeInt(ECanvas.formation);
			dos.writeInt(cash);
			dos.writeInt(lastWeekTicketIncome);
			dos.writeInt(lastWeekAdIncome);
			dos.writeInt(lastWeekSalaryExpense);
			dos.writeInt(lastWeekTrainingExpense);
			dos.writeInt(lastWeekLoanRepayExpense);
			
			dos.writeInt(lastWeekUpgradeStadiumExpense);
			dos.writeInt(iPayLoanPerWeek);
			
			dos.writeInt(teamDebt);
			dos.writeInt(teamDebtWeeks);
			
		} catch (IOException e) {
			System.out.println("Game save Error!");
			e.printStackTrace();
		}
		log.save(dos);
	}
	/*
	 读档
	 */
	public void load(DataInputStream dis){
		try{
			leagueLevel=dis.readInt();
			tvTerm=dis.readInt();
			
			// Flag byte 1 means an advertisement block follows; it is reinitialised before its
			// saved fields are read back.
			if(dis.readByte()==1){//原路复原。
				advertise.initAdvertisement(0);
				advertise.load(dis);
			}
			else advertise.bActive=false;
			iBankrupt=dis.readInt();
			ticketPrice=dis.readInt();
			oldTicketPrice=dis.readInt();
			for(int i=0;i<4;i++){
				stadiumUpgrade[i]=dis.readInt();
				stadiumBeginUpgrade[i]=dis.readBoolean();
				stadiumWeeks[i]=dis.readInt();
				curStadiumCapacity[i]=dis.readInt();
			}
			for(int j=0;j<ourPlayerName.length;j++){
				ourPlayerName[j]=dis.readUTF();
				System.out.println(ourPlayerName[j]);
			}
			ECanvas.formation=dis.readInt();
			
			cash=dis.readInt();
			lastWeekTicketIncome=dis.readInt();
			lastWeekAdIncome=dis.readInt();
			lastWeekSalaryExpense=dis.readInt();
			lastWeekTrainingExpense=dis.readInt();
			lastWeekLoanRepayExpense=dis.readInt();
			
			lastWeekUpgradeStadiumExpense=dis.readInt();
			iPayLoanPerWeek=dis.readInt();
			
			teamDebt=dis.readInt();
			teamDebtWeeks=dis.readInt();
			
		}catch(IOException e){
			System.out.println("Game load Error!");
			e.printStackTrace();
		}
		log.load(dis);
	}
	
	
/**
 * Writes each member's number in current order so loadOurTeamOrder can restore it.
 */
public void saveOurTeamOrder(DataOutputStream dos){
		
		try {
		
			for(int i=0;i<ourTeam.members.length;i++){
				
				dos.writeInt(ourTeam.members[i].number);
			}
			
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Rebuilds members by matching each saved number against the current members; a number with no
	 * match leaves that slot null.
	 */
	public void loadOurTeamOrder(DataInputStream dis){
		Player[] tmp=new Player[MAX_PLAYER_ONE_TEAM];
		try{
			
			
			for(int i=0;i<ourTeam.members.length;i++){
				int x=dis.readInt();
				System.out.print(x+" ");
				for(int j=0;j<ourTeam.members.length;j++){
					if(ourTeam.members[j].number==x){
						tmp[i]=ourTeam.members[j];
						break;
					}
				}
			}
			
		}catch(IOException e){
			e.printStackTrace();
		}
		ourTeam.members=tmp;
	}
	
	/**
	 * Deletes the old store, then writes the game as one record: Game fields, ourTeam.originOrder
	 * players, the other teams' players, the teams, the member order, then the match. If there is
	 * no old store, the exception is printed and writing goes on.
	 */
	public void saveGame2(){
		try {
			RecordStore.deleteRecordStore(savedGameFileName);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		DataOutputStream dos=new DataOutputStream(bos);

		save(dos);//Game写入

		// Players are saved in original order since members may be reordered; that order follows
		// separately via saveOurTeamOrder.
		for(int i=0;i<ourTeam.originOrder.length;i++)
			ourTeam.originOrder[i].save(dos);//初始阵容(ourTeam.members 都有被打乱过)

		for(int i=1;i<player.length;i++){
			for(int j=0;j<player[0].length;j++){
				player[i][j].save(dos);
			}
		}
		
		for(int i=0;i<teams.length;i++){
			teams[i].save(dos);//球队资料 存档
		}
		saveOurTeamOrder(dos);
		match.save(dos);//正在进行的比赛
		
		byte[] data=bos.toByteArray();
		System.out.println("Saved length: "+(data.length/1024)+" K");
		try {
			RecordStore rs=RecordStore.openRecordStore(savedGameFileName, true);
			rs.addRecord(data, 0, data.length);
			
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}

	}
	
	 public void loadGame2(){
		System.out.println("load game 2 ");
	     byte data[]=null;
		 ByteArrayInputStream bais=null;
		try {
			RecordStore rs=RecordStore.openRecordStore(savedGameFileName, false);
			// saveGame2 recreates the store with a single record, so the last ID is
			// getNextRecordID()-1.
			data=rs.getRecord(rs.getNextRecordID() - 1);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			
			e.printStackTrace();
		}
		bais=new ByteArrayInputStream(data) ;
		DataInputStream dis=new DataInputStream(bais);

		load(dis);

		// Players must exist before their load; ours take names from the file, the others get
		// empty names.
		player = new Player[TEAM_NUMS][MAX_PLAYER_ONE_TEAM];

		for(int j=0;j<player[0].length;j++){
			player[0][j]=new Player(j+1/*原始编号*/,ourPlayerName[j],0);//load需要生成player

			player[0][j].load(dis);
		}

		for(int i=1;i<TEAM_NUMS;i++){
			for(int j=0;j<player[0].length;j++){
				player[i][j]=new Player(j+1/*原始编号*/,"",0);//load需要生成player

				player[i][j].load(dis);
			}
		}
		
		teams=new Team[TEAM_NUMS];
		for(int i=0;i<teams.length;i++){
			teams[i]=new Team(i,TEAM_NAME[leagueLevel][i],player[i]);
			teams[i].load(dis);//球队资料 存档
		}
		
		ourTeam=teams[0];
		ourTeam.initMemberPos();
		ourTeam.setOurForm((byte)ourTeam.form);
		// Must follow team creation, since it looks players up among ourTeam.members.
		loadOurTeamOrder(dis);
		
		ourTeam.changePreOrder();
		
		// Re-read so the static field is the midlet's match before loading into it.
		match=EMidlet.me.match;//注意同步这个对象
		match.load(dis);//正在进行的比赛
		
		
	}

	public void saveSound(){
		try {
			RecordStore.deleteRecordStore("sound");
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		// 1 for sound on, 0 for off.
		byte data[] = new byte[1];
		data[0]=CoolSoundEngine.instance().isSoundEnabled()?(byte)1:(byte)0;
		System.out.println("sound :"+data[0]);
		try {
			RecordStore rs=RecordStore.openRecordStore("sound", true);
			rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
	public void loadSound(){
		// If the store is missing, the zero byte stays and sound ends up off.
		byte data[] = new byte[1];
		try {
			RecordStore rs=RecordStore.openRecordStore("sound", false);
			data=rs.getRecord(rs.getNextRecordID() - 1);
			System.out.println("load sound: " + data[0]);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		CoolSoundEngine.instance().setSoundEnabled(data[0]==1);
	}
	
	
}
