/*
 * Gathers the game's shared constants in one interface: raw key codes, key bit flags with one
 * prebuilt KeyEvent per flag, screen and layout sizes, image file names with index constants into
 * that list, UI label text, and pools of team names, player name parts and sentences. Every field
 * of an interface is implicitly public static final, so any class that implements or names it
 * reads the same values. The array fields are final references, but their elements can still be
 * written, and all users share that single copy.
 */
package braridor.soccerdynasty.ui2;

public interface Constant {

    /**
     * 用于作弊
     */
    boolean isCheating = false;

    /**
     * 超级模式
     */
    boolean superMode = false;

    // 规定每个方向的具体值
    int K_UP = -1;
    /**
     * Directional and soft keys use negative codes, so they can never collide with the positive
     * character codes used for the digit, star and pound keys below.
     */
    int K_DOWN = -2;
    int K_LEFT = -3;
    int K_RIGHT = -4;
    int K_FIRE = -5;
    int K_SOFT1 = -6;
    int K_SOFT2 = -7;
    // 屏幕宽度
    short SCR_WIDTH = 176;
    // 屏幕高度
    short SCR_HEIGHT = 208;
    // 文本高度
    short FontHeight = 20;

    /**
     * K_0 to K_9 equal the character codes of '0' to '9', so a key code minus K_0 gives the digit;
     * for example K_5 is 53, and 53 - 48 = 5.
     */
    int K_0 = 48;
    int K_1 = 49;
    int K_2 = 50;
    int K_3 = 51;
    int K_4 = 52;
    int K_5 = 53;
    int K_6 = 54;
    int K_7 = 55;
    int K_8 = 56;
    int K_9 = 57;
    int K_STAR = 42; // *, 星号
    int K_POUND = 35; // 井号，#

    /**
     * Each E_ value is a distinct power of two, so several keys fit together in one int mask and
     * are tested with a bitwise AND; for example E_UP | E_FIRE is 0x11, and 0x11 & E_FIRE is
     * non-zero.
     */
    int E_UP = 1;
    int E_DOWN = 2;
    int E_LEFT = 4;
    int E_RIGHT = 8;
    int E_FIRE = 0x10;
    int E_SOFT1 = 0x20;
    int E_SOFT2 = 0x40;
    int E_POUND = 0x80;
    int E_STAR = 0x100;

    /**
     * Each event is built once, when the interface is initialised, and that one instance is shared
     * by all users; the second constructor argument is always null here.
     */
    KeyEvent upEvent = new KeyEvent(E_UP, null);
    KeyEvent downEvent = new KeyEvent(E_DOWN, null);
    KeyEvent leftEvent = new KeyEvent(E_LEFT, null);
    KeyEvent rightEvent = new KeyEvent(E_RIGHT, null);
    KeyEvent fireEvent = new KeyEvent(E_FIRE, null);
    KeyEvent soft1Event = new KeyEvent(E_SOFT1, null);
    KeyEvent soft2Event = new KeyEvent(E_SOFT2, null);
    KeyEvent poundEvent = new KeyEvent(E_POUND, null);
    KeyEvent starEvent = new KeyEvent(E_STAR, null);
    
    int INDICATOR_W = 10;
    int INDICATOR_H = 10;
    int INDICATOR_N = 14;
    int DIRECTION_W = 9;
    int DIRECTION_H = 9;
    // 点击右键的人物图片
    int PLAYER_A4 = 19;

    // 比赛
    String MATCH = "比赛";
    // 下一个
    String NEXT = "下一个";
    // 确定
    String OK = "确定";
    // 取消
    String CANCEL = "取消";
    // 返回
    String BACK = "返回";
    // 更改
    String UPGRADE = "更改";
    // 调整
    String ADJUST = "调整";
    // 队员
    String PLAYERS = "队员";
    // 选择
    String SELECTKEY = "选择";
    // 信息
    String INFO = "信息";
    // 暂停
    String PAUSE = "暂停";
    // 迅速
    String QUICK = "迅速";
    // 接受
    String ACCEPT = "接受";
    // 拒绝
    String REFUSE = "拒绝";
    // 选择
    String SELECT = "选择";
    // 替换
    String SWAP = "替换";
    // 贷款
    String LOAN = "贷款";
    // 空
    String NULL = "";
    
    /**
     * Holds 59 names, and the int constants below are indexes into this array. Inserting a name
     * anywhere but at the end would shift every later index out of step with those constants.
     */
    String[] strImageNames = {
        "angry", "arrow", "bar", "cap1", "cap2", "cap3", "cap4", "cap5", "clock", "color",
        "d2", "d3", "d4", "doorb1", "doorb2", "explain", "f2", "f3", "f4", "f5",
        "field03", "G", "ha", "hair1", "hair2", "hair3", "hair4", "hair5", "hair6", "hair7",
        "head1", "head2", "hole1", "hole2", "hole3", "list", "listhead1", "listhead2", "loading", "LOGO2",
        "logo", "mail1", "mail2", "n1", "n2", "n3", "num1", "num2", "numeros", "paperbar",
        "pen", "photoborder", "sad", "slider1", "slider2", "slider3", "sound", "tshirt", "d5" };

    // 图片名称（用数字表示），即 strImageNames 中的下标。
    // 激怒
    int ANGRY = 0;
    // 球的指引箭头
    int BALL_ARROW = 1;
    // 面板通用
    int BAR = 2;
    // formationscreen, 激活状态
    int CUP1 = 3;
    // 未激活的
    int CUP2 = 4;
    // 自动选人
    int CUP3 = 5;
    // 右键更改
    int CUP4 = 6;
    // 人物面板，右键选项卡（激活）
    int CUP5 = 7;
    // 时钟
    int CLOCK = 8;
    // 颜色条
    int COLORBAR = 9;
    // 中央
    int DOOR2 = 10;
    // 右侧
    int DOOR3 = 11;
    // 开始按钮
    int DOOR4 = 12;
    // 撤退按钮
    int DOORBUTTON1 = 13;
    // 球队按钮
    int DOORBUTTON2 = 14;
    // 说明, 右键
    int EXPLAIN = 15;
    // 半圈
    int F2 = 16;
    // 无效替换
    int F3 = 17;
    // 状态闪烁
    int F4 = 18;
    // trainingscreen，人物列表权限
    int F5 = 19;
    // 球场，训练等
    int FIELD03 = 20;
    // 守门员
    int KEEPER = 21;
    // 微笑
    int HA = 22;
    // 头发
    int HAIR1 = 23;
    /**
     * HAIR2 to HAIR7 take the consecutive indexes 24 to 29, matching "hair2" to "hair7".
     */
    int HAIR2 = 24;
    int HAIR3 = 25;
    int HAIR4 = 26;
    int HAIR5 = 27;
    int HAIR6 = 28;
    int HAIR7 = 29;
    // 头像，蓝色
    int HEAD1 = 30;
    // 头像，棕色
    int HEAD2 = 31;
    // 痕迹
    int HOLE1 = 32;
    // 训练，右键
    int HOLE2 = 33;
    // 动态光影，球员，训练
    int HOLE3 = 34;
    // 日志，日程的日期，info界面的列表栏（striker/mid...）
    int LIST = 35;
    // 赛程安排图，蓝色队标
    int LISTHEAD_L = 36;
    // 红色队标
    int LISTHEAD_R = 37;
    // 图片读取
    int LOADING = 38;
    // gamescreen, logo2
    int LOGO2 = 39;
    // loadingscreen
    int LOGO = 40;
    // 新邮件
    int MAIL_NEW = 41;
    // 旧邮件
    int MAIL_OLD = 42;
    // 笔记本背景
    int NOTEBOOKBG1 = 43;
    /**
     * NOTEBOOKBG1 to NOTEBOOKBG3 point at "n1" to "n3", indexes 43 to 45.
     */
    int NOTEBOOKBG2 = 44;
    int NOTEBOOKBG3 = 45;
    // 数字1
    int NUM1 = 46;
    // 数字2
    int NUM2 = 47;
    // 数字英文混合
    int NUMEROS = 48;
    // 笔迹
    int PAPERBAR = 49;
    // 笔
    int PEN = 50;
    // 笔记本边框
    int PHOTOBORDER = 51;
    // 感冒时候的表情
    int SAD = 52;
    /**
     * These three point at "slider1", "slider2" and "slider3" in that order.
     */
    int SLIDER_DOWN = 53;
    int SLIDER_UP = 54;
    int SLIDER_V = 55;
    // 笔记本的选择按钮
    int SOUND = 56;
    // tshirt
    int TSHIRT = 57;
    /**
     * DOOR5 is the final name "d5", so it sits at 58, apart from DOOR2 to DOOR4 at 10 to 12.
     */
    int DOOR5 = 58;

    /**
     * Must equal strImageNames.length, which is 59; the highest valid index is 58, DOOR5.
     */
    int IMAGE_NUM = 59;

    // 缓存头象区域
    int[] HEAD = {HEAD1, HEAD2};
    // 缓存头发区域
    int[] HAIR = {HAIR1, HAIR2, HAIR3, HAIR4, HAIR5, HAIR6, HAIR7};
    // 缓存表情区域
    int[] EMOTION = {ANGRY, SAD, HA}; // angry, sad, ha

    // 声音文件标号，目前只有一个声音。
    int BRARIDOR_SOUND = 0;

    // 快捷键数目。
    int KEY_NAME_NUM = 32;

    // 加载图片时候的帧率
     int LOAD_FPS =12;
    // 模拟图片加载的时间，单位毫秒。
    int LOAD_TIME = 1000;
    
    // 命令文字颜色
    int COMMAND_COLOR = 0xFF0000;

    // 获取需要输入的参数的个数
    int MAX_INPUT_NUM = 30;

    // 绘制面板的进度条
    int UI_TRAINING_SLIDER = 1000;

    int X_OFFSET_NOTEBOOK = 11;
    int Y_OFFSET_NOTEBOOK = 27;
    int H_PERLINE_NOTEBOOK = 13;
    int H_COMMAND_NOTEBOOK = 22;

    int Y_HEAD_NOTEBOOK = 12;
    int Y_OFFSET_LISTVIEW = 28;

    int TIP_SOFTKEY_LEFT_OFFSET = 22;
    int TIP_SOFTKEY_RIGHT_OFFSET = 26;
    int TIP_SOFTKEY_BOTTOM_OFFSET = 16;

    int Y_LIST_TRAINING = 20;

    int W_LOADING_BAR = 130;

    int MAX_LINES_PER_PAGE = 7;

    // 游戏帮助文本
    String[] HELP_STR = {
    	"建立经营一个足球俱乐部，率领你的队伍赢得初级赛事的胜利。你的队伍开始在第四级别。只有一个队伍能从八个队伍中在赛季结束后晋级。改进你的队员的训练技术。保持高的士气可以让他们在比赛中表现得更好，这样就能获得更好的商业机会。通过管理票价和扩大体育场来增加你的收入。当你需要很多钱的时候去贷款。保证你的资金是正数，否则游戏将结束。数字键０查看提示。数字键５比赛中迅速跳过。",
    };

    /**
     * Colours are 24-bit 0xRRGGBB values, the same form as COMMAND_COLOR; the uppercase 0X prefix
     * means the same as 0x.
     */
    int CLR_LIST_TITLE = 0XD2CCCB;
    int CLR_LIST_HIGHLIGHT = 0XFFD48A;

    // regular means teams in the same division group
    int MATCH_LEVEL0 = 0;       //the match is in the regular type
    /**
     * The level values rise from 0 to 4 with each round towards the final, so comparing them
     * orders the rounds.
     */
    int MATCH_LEVEL1 = 1;       //8-1
    int MATCH_LEVEL2 = 2;       //4-1
    int MATCH_LEVEL3 = 3;       //2-1
    int MATCH_LEVEL4 = 4;       //final
    
    /**
     * S_LEVEL0 to S_LEVEL4 run from -1 down to -5, and S_LEVEL5 to S_LEVEL9 from 1 up to 5. The
     * sign splits them into two groups and zero is never used, so S_LEVEL7 is 7 - 4 = 3.
     */
    int S_LEVEL0 = -1; 
    int S_LEVEL1 = -2; 
    int S_LEVEL2 = -3;
    int S_LEVEL3 = -4;
    int S_LEVEL4 = -5;
    
    int S_LEVEL5 = 1;
    int S_LEVEL6 = 2;
    int S_LEVEL7 = 3;
    int S_LEVEL8 = 4;
    int S_LEVEL9 = 5;

	String OUR_TEAM_NAME = "王牌";
	/**
	 * Both operands are compile-time constants, so the string is joined at compile time.
	 */
	String welcome = "欢迎！你已经成为" + OUR_TEAM_NAME + "足球俱乐部的经理。";
	/**
	 * Five rows run from class 4 up to the super class. Each row has TEAM_NUMS (8) entries, and
	 * our team is always at index 0 of every row.
	 */
	String[][] TEAM_NAME = { 
			// class 4
			{ OUR_TEAM_NAME, "奇才", "卡片", "土豆", "小精灵", "亲密", "帐篷", "羊杂" },
			// class 3
			{ OUR_TEAM_NAME, "柯里", "丹顶鹤", "熊猫", "野猪", "老妇人", "皇家", "铁人" }, 
			// class 2
			{ OUR_TEAM_NAME, "财宝", "樱桃子", "大醉侠", "小布丁", "英雄", "性感手", "黄金都" }, 
			// class 1
			{ OUR_TEAM_NAME, "老板", "白金星", "火狐", "魔术", "卫星", "秃鹫", "苍狼" },
			// class super
			{ OUR_TEAM_NAME, "白鹭", "骑士", "玫瑰", "胖子", "忧郁宝", "漫步者", "杀手" } };

	/**
	 * 36 family names; combined with the 48 given names below, they allow 36 × 48 = 1728 distinct
	 * name pairs.
	 */
	String[] FAMILY_NAME = { 
			"哈里夫斯", "肯特", "麦金利", "麦克道", "哈里斯", "迪克森", "贝塞特", "奥博特", "博萨德", "布奇尼", "图雷", "加内特", "达西", "朱克斯",
			"杜哈默", "吉尔福德",
			"古达", "福萨德", "埃里克森", "罗维特", "瑞登", "曼塞尔", "斯图瓦特", "穆萨德", "潘特", "麦克烤麦", "特罗热", "巴克", "吉背", "瓦兰斯",
			"阿西福德",
			"阿瑟顿", "布朗", "克莱皮", "克朗维", "克雷沃" };

	String[] GIVEN_NAME = {
			"安德鲁", "亚历克斯", "艾伦", "巴里", "布伦特", "库底", "卡尔", "罗杰", "约翰", "鲁克", "本", "大卫", "康威", "麦粉", "布里特", "罗伯特",
			"戴维斯", "保罗", "格林", "沙内", "麦克", "瓦伦提诺", "萧尼", "托尼", "马克", "杰克", "布伦丹", "奈杰尔", "基姆斯", "哈密尔", "奥斯陆", "沃都",
			"拜斯利", "瑞诺得", "爱德华", "里得", "奥斯瓦得", "瓦特", "哈里森", "玛格努斯", "特诺", "巴哥斯特", "布兰克", "星克莱尔", "哈伯特", "哈比特",
			"埃尔文", "沙曼" };

	/**
	 * Upper bound on the squad size of one team.
	 */
	int MAX_PLAYER_ONE_TEAM = 20;
	
	/**
	 * Matches the length of every TEAM_NAME row.
	 */
	int TEAM_NUMS = 8;

	// match results
	String[] strMatchResult = { "平了!", "你赢了!", "你输了!" };

	/**
	 * Nine groups of differing lengths (6, 5, 6, 11, 6, 5, 7, 7, 6), so code picking a sentence
	 * must bound its index by the chosen row's own length rather than by a fixed count.
	 */
	String[][] sentence = {
			{ "我是穷人。", "你在垃圾车找到的东西令人惊奇。", "我已经靠自己勉强糊口。", "不要对我讲。", "你在看什么？", "尘埃！" },
			{ "我的鞋子有洞。", "这个孩子和他伟大的父母在一起。", "我住在公园的活动房里。", "宽恕这一切吧。", "我饿了。" },
			{ "这星期的帐还没有付。", "我生活的很艰难。", "他看起来象没有圣诞节礼物的孩子。", "他在冬天感到寒冷。", "我不能像这样持续很长时间。", "我已经做了练习。" },
			{ "我已经忘了肉的味道，我吃得都是垃圾。", "豆子被烘烤的像面包。", "我在病的时候被出租。", "我在这有两份工作。", "我认为踢球的待遇很好。", "这是个笑话。", "推。",
					"想要什么?", "我想要很多的钱", "看起来像扁豆。", "你恨我吗？" },
			{ "我有个女儿在私利学校。", "我正在改革。", "你被迫害了。", "我想让足球充满我工作的所有时间。", "稳定老先生。", "你皮肤干的流血。" },
			{ "我的信用卡再次透支了。", "我的牙没上保险。", "我的工作超出了我的报酬。", "想要高品质就要付钱。", "不要太吝啬。" },
			{ "我的捐款不对中产阶级人。", "我不得不雇个仆人。",
					"我们不得不放弃今晚的戏剧。", "钱使人高兴。", "我的钱包这些天有点空。", "看起来今晚他没有喝很多酒。", "我很高兴。" },
			{ "那是今夜我在酒吧的叫喊。", "这个星期我要去买唱片。", "需要买那个游戏机了，我已经看了他的操作。", "周末我们去欧洲。", "我的新跑车需要售后服务。", "我的衣服需要烫。",
					"这个星期我一直在吃" },
			{ "很好！", "那是我所做的。", "我做的很好。", "我们是最棒的。", "我高兴得坐在太阳下。", "没问题。" } };

	
	// 渐显海报
	String[] strSeasonOver = { 
			"赛季结束了。", 
			"你的队伍排名第一你晋升到下一个级别。祝贺你！",
			"你没能晋级。下个赛季好运。", 
			"你的队伍垫底，要降级！", 
			"你完成了这个游戏，祝贺你！" 
			};
	
	/**
	 * Six entries: a title and a version line, then two label and value pairs.
	 */
	String[] strAbout = {
			"足球王朝",
			"版本1.0",
			"客服电话",
			"12345678",
			"客服邮箱",
			"support@mail.example"
	};

    int N_CMD_HEIGHT = 20;
    int N_CMD_XOFF = 5;
    int N_CMD_YOFF = 2;
    /**
     * Derived from N_CMD_HEIGHT, so it works out to 20 - 2 = 18 and follows any change to that
     * value.
     */
    int N_BLK_HEIGHT = N_CMD_HEIGHT - 2;
}
