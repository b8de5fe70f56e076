/*
 * Holds the game's user-facing text, mostly English, as public static fields of one class: labels,
 * menus, tips, medal, tower and weapon descriptions, map and module names, and login, store,
 * server and error messages. Nothing here runs logic; every field is set once by Java's static
 * initialisation when the class first loads. No field is final, so any code can replace a string
 * or whole array, or change an element inside a shared array, and later reads through the field
 * get the new value. Many arrays are read in parallel by index, such as towerName, towerDesc2,
 * towerMode and towerDesc, so their lengths and orders must stay in step. Many strings carry
 * marker characters (*, # or %) where a number or name fits in the sentence, and many also carry
 * #rrggbb colour tokens.
 */
package com.brivavan.littlecommander2.lan;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but every member is static
 * and is meant to be reached through the class name.
 */
public class Lan {
    /**
     * Starts at 0, the same value as TYPE_EN, which matches the English wording in this class. It
     * is a plain mutable int; nothing in this class reads it or swaps text when it changes.
     */
    public static int TYPE = 0;
    /**
     * Language codes run 0 to 4. Because these fields are not final they are not compile-time
     * constants, so they cannot be used as case labels in a switch; compare them with == or if
     * chains instead. Reassigning one changes the code for every reader.
     */
    public static int TYPE_EN = 0;
    public static int TYPE_CN_TW = 1;
    public static int TYPE_KR = 2;
    public static int TYPE_CN_ZH = 3;
    public static int TYPE_JP = 4;
    /**
     * Null at class load and not assigned anywhere in this class, so indexing it before other code
     * sets it throws a NullPointerException.
     */
    public static String[] tipShort = null;
    /**
     * The * and # sit where the earned and required star counts read in the sentence, for example
     * 12 and 20 give "You have got 12 stars, need 20 stars". A translation must keep both markers.
     */
    public static String needStars = "You have got * stars, need # stars to unlock the following levels.(Challenge higher difficulty level will get more stars)";
    /**
     * Labels such as damage and attRadius end in spaces so a value concatenated after them stays
     * separated, e.g. damage + 150 gives "Damage:  150". The spacing differs between fields: two
     * spaces for most, one for slowEffect and hp, none for speed, range and power.
     */
    public static String damage = "Damage:  ";
    public static String wholeMap = "Whole Map";
    public static String attRadius = "Attack Radius:  ";
    public static String mineSum = "Mines Sum:  ";
    public static String missileSum = "Missiles Sum:  ";
    public static String speed200 = "+200% Speed";
    public static String toxicDamage = "Toxic Damage:  ";
    public static String lastTime = "Last Time:  ";
    public static String burnDamage = "Burn Damage:  ";
    public static String damageTime = "Damage Time:  ";
    public static String support = "Support:  ";
    public static String effect = "Effect:  ";
    public static String slowEffect = "Slow Effect: ";
    public static String doubleMoney = "Get double money";
    public static String speed = "Speed:";
    public static String range = "Range:";
    public static String power = "Power:";
    public static String tech = "Tech:  ";
    public static String hp = "HP: ";
    public static String fly = "FLY";
    public static String start = "Start";
    public static String ok = "OK";
    public static String no = "No";
    public static String yes = "Yes";
    /**
     * Copies the reference held by start while the class initialises. start must stay declared
     * above this line, because reading a static field by simple name before its declaration does
     * not compile, and reassigning start later leaves this element unchanged.
     */
    public static String mainMenuStrs[] = {start, "----"};
    /**
     * Six entries in fixed order. "Sound: " and "BGM: " end with a colon and space, so a state
     * word can follow directly.
     */
    public static String optionStrs[] = {"Always show tiles", "Sound: ", "BGM: ", "Reset Archive", "Back", "Logout"};
    public static String menuTitle = "Menu";
    public static String[] gameMenu = {"Resume", "Restart", "Options", "Exit"};
    public static String option = "Option";
    /**
     * Two-dimensional and null at class load; nothing here fills it, so both packages and each
     * packages[i] must be set before indexing.
     */
    public static String[][] packages = null;
    public static String version = "V ";

    /**
     * One of four arrays, indexed 0 to 5, that describe the same six credit packs: label, base
     * amount, added amount and price text. They are separate literals, so changing a pack means
     * editing all four at the same index; for example index 2 holds "45000 Credits", base 20000,
     * add 5000 and "$9.99".
     */
    public static String[] buyPoints = {"10000 Credits", "20000 Credits", "45000 Credits", "100000 Credits", "270000 Credits", "600000 Credits"};
    public static int buyPointsBase[] = {3000, 10000, 20000, 30000, 40000, 60000};
    /**
     * Zero for the first two packs, then rising from 5000 to 60000 for indices 2 to 5.
     */
    public static int buyPointsAdd[] = {0, 0, 5000, 15000, 30000, 60000};
    public static String buyPointsPrice[] = {"$2.99", "$4.99", "$9.99", "$19.99", "$49.99", "$99.99"};

    /**
     * Mirrors the credit arrays above for crystals with the same six prices. Each label, base and
     * add value is one tenth of the credit value at the same index, e.g. index 3 has base 3000
     * against 30000 and add 1500 against 15000.
     */
    public static String buyCrystals[] = {"1000 Crystals", "2000 Crystals", "4500 Crystals", "10000 Crystals", "27000 Crystals", "60000 Crystals"};
    public static int buyCrystalsBase[] = {300, 1000, 2000, 3000, 4000, 6000};
    public static int buyCrystalsAdd[] = {0, 0, 500, 1500, 3000, 6000};
    public static String buyCrystalsPrice[] = {"$2.99", "$4.99", "$9.99", "$19.99", "$49.99", "$99.99"};

    public static String buyUpgradePts = "Purchase Credits";
    public static String buyCrystalsTitle = "Purchase Crystals";

    public static String back = "Back";
    public static String next = "Next";
    public static String confirm = "Confirm";
    public static String exp = "EXP: ";

    /**
     * Seventeen tips; the last begins with "Note:" rather than "Tip:". Many entries use curly
     * quotes and apostrophes, and other fields hold Chinese characters, so javac must read this
     * source in an encoding that keeps them, such as UTF-8, or those characters come out garbled.
     */
    public static String tip[] = {
            "Tip: you can obtain 1-star, 2-star, and 3-star evaluation for completing the entertainment level, medium level and hell level respectively; you need to unlock more stars to challenge a higher level.",
            "Tip: you will get experience value for every battle, either win or lose. The experience value can promote a commander to a higher rank.",
            "Tip: you will obtain medals for meeting certain conditions. There’re a total of over 20 medals, and some of them can be obtained repeatedly.",
            "Tip: the entertainment level is quite easy for beginners, but a great commander will pursue a higher challenge!",
            "Tip: it is an effective strategy to gather enemies together first by using Frozen Tower and then attack them by using heavy weapons like Cannon Tower.",
            "Tip: Terror Drone and Stealth Fighter are invisible in normal state. You can only detect them by activating the stealth detection mode of the radar system.",
            "Tip: multiple Prism Tower can be used cooperatively, which can greatly enhance their attacking power and generate sputtering effect. ",
            "Tip: Asphalt Tower and Flame Tower can be used together. The burning flame can ignite asphalts in order to attack enemy’s units with fire.",
            "Tip: The sniper mode of HMG Tower can kill enemy’s Infantry, Terror Drone and Jet Infantry units instantly at a certain probability.",
            "Tip: Enhance Tower can be switched to the resource acquisition mode. If it is not in use temporarily, you can use it to earn some money.",
            "Tip: you can install modules acquired from the map in the laboratory, which will further enhance the power of your defense tower.",
            "Tip: you may obtain extra cash, credits, crystals, modules, new towers and other items by demolishing buildings in the map.",
            "Tip: you can obtain credits and crystals by destroying enemies. Upgrading your towers using credits or crystals will make it easier to clear a level.",
            "Tip: destroying enemies can accumulate energy. You may release a super weapon for every star you have accumulated. Please use your super weapon cautiously, as it will play a greater role at the critical moment.",
            "Tip: the “Glory Star” you obtained can be used in commander setting on the home page. The choice of upgrading direction will affect your future defense significantly, so think about it carefully.",
            "Tip: you can obtain honor value by challenging players of other countries on the Ladder. The honor value represents your contributions to your country, which may affect the quantity of your rewards. ",
            "Note: you can obtain honor value by grabbing other countries’ territory in the Hegemony mode. The honor value represents your contributions to your country, which may affect the quantity of your rewards.",};
    /**
     * Twenty-three names, each paired with the medalDescript entry at the same index; e.g. index
     * 4, "Great killer medal # Silver", pairs with the 100,000-kill description. Tiered medals
     * take three consecutive slots, Bronze, Silver and Gold, with " # " between name and tier.
     */
    public static String[] medalName = {"Gatlin medal", "Protracted war medal", "Perfect defense medal", "Great killer medal # Bronze", "Great killer medal # Silver", "Great killer medal # Gold", "Economy medal # Bronze", "Economy medal # Silver", "Economy medal # Gold", "Hanging life medal", "Life achievement medal # Bronze", "Life achievement medal # Silver", "Life achievement medal # Gold", "Colonel medal", "General medal", "Endless mode medal # Bronze", "Endless mode medal # Silver", "Endless mode medal # Gold", "Tower collection medal", "Lord of war medal # Bronze", "Lord of war medal # Silver", "Lord of war medal # Gold", "Demolition medal"};
    /**
     * Must keep the same length and order as medalName. The thresholds in the text (10,000,
     * 100,000 and 1,000,000 kills; 10,000, 50,000 and 100,000 cash; 100, 200 and 300 waves; 10, 50
     * and 100 modules) are wording only; nothing in this class checks them.
     */
    public static String[] medalDescript = {
            "Granted to a commander who cleared a level by using only Gatling Tower to defense in a battle.",
            "Granted to a commander who fought for consecutive 30 days!",
            "Granted to a commander who stops all enemies perfectly in a battle.",
            "Granted to a commander who killed at least 10,000 enemies in a battle.",
            "Granted to a commander who killed at least 100,000 enemies in a battle.",
            "Granted to a commander who killed at least 1,000,000 enemies in a battle.",
            "Granted to a commander who earned more than 10,000 cash in a battle.",
            "Granted to a commander who earned more than 50,000 cash in a battle.",
            "Granted to a commander who earned more than 100,000 cash in a battle.",
            "Granted to a commander who cleared a level with only a little blood remained.",
            "Granted to a commander who completed all battles and obtains at least 1 star.",
            "Granted to a commander who completed all battles and obtains at least 2 stars.",
            "Granted to a commander who completed all battles and obtains at least 3 stars.",
            "Granted to a commander who is promoted to colonel.",
            "Granted to a commander who is promoted to five-star general.",
            "Granted to a commander who defended at least 100 waves of enemies in the endless mode.",
            "Granted to a commander who defended at least 200 waves of enemies in the endless mode.",
            "Granted to a commander who defended at least 300 waves of enemies in the endless mode.",
            "Granted to a commander who unlocked all towers successfully.",
            "Granted to a commander who collected at least 10 modules in the battle.",
            "Granted to a commander who collected at least 50 modules in the battle.",
            "Granted to a commander who collected at least 100 modules in the battle.",
            "Granted to a commander who demolished all buildings in the map.",
    };
    public static String[] medalInfo = {"Date of grant:", "From battle:", "Granted to:"};
    /**
     * Three headings in the same order as textTitle entries 6 to 8, which explain Equipment,
     * Strategy and Resource upgrading.
     */
    public static String[] commanderTitle = {"Equipments", "Tactical", "Supplies"};
    /**
     * Nine descriptions aligned with weaponName. The forceDescription texts name these weapons in
     * the same order, three per force, so force f (its index in forceName) lists the weapons at
     * 3f, 3f+1 and 3f+2; e.g. Dragon Empire, f = 1, names entries 3, 4 and 5.
     */
    public static String[] weaponDesc = {"Launch an electromagnetic bomb to destroy enemy’s electronic equipments.", "Call headquarters for emergent supplies to reinforce the front.",
            "Emit lasers from the space to conduct accurate attack against the enemy.", "Transform the battlefield into a sea of flames!", "Fearless of bloodshed, fight against all the authoritarian!",
            "The ultimate weapon, which can destroy all enemy forces.", "Looking ordinary, but these mines possess an incredible power.", "You can obtain additional resource reward by killing enemies within the time limit.",
            "Launch 8 missiles to produce destructive biochemical pollution to a vast of battlefield."};
    /**
     * Twenty ranks, lowest first, from TRAINEE at 0. Indices 17, 18 and 19 all read GENERAL, so
     * every index from 0 to 19 finds a name while the top three display alike.
     */
    public static String[] rankName = {"TRAINEE", "PRIVATE", "PFC", "CORPORAL", "SERGEANT", "STAFF SERGEANT", "SFC", "MASTER SERGEANT", "SECOND LIEUTENANT",
            "FIRST LIEUTENANT", "CAPTAIN", "MAJOR", "LIEUTENANT COLONEL", "COLONEL", "BRIGADIER GENERAL", "LIEUTENANT GENERAL", "MAJOR GENERAL", "GENERAL", "GENERAL",
            "GENERAL"};
    public static String mustSelectOneTower = "You must select at least one tower!";
    /**
     * Four targeting choices in the order the tut text lists them: nearest, farthest, highest HP,
     * lowest HP.
     */
    public static String[] towerAI = {"Nearest", "Farest", "Strongest", "Weakest"};

    /**
     * Same three forces in the same order as forceName and forceNameFS. Each begins with a #rrggbb
     * colour token and a space, and each colour matches the one used for that force in
     * forceDescription (#00c8ff, #ff0000, #00ff00).
     */
    public static String[] forceNameWithColor = {"#00c8ff Justice League", "#ff0000 Dragon Empire", "#00ff00 Global Liberation Organization"};
    public static String[] forceName = {"Justice League", "Dragon Empire", "Global Liberation Organization"};
    /**
     * Initials of the forceName entry at the same index, e.g. GLO for Global Liberation
     * Organization.
     */
    public static String[] forceNameFS = {"JL", "DE", "GLO"};
    /**
     * Each highlighted phrase opens with a colour token and closes with #ffffff, with a space on
     * each side of each token, e.g. "#ffff00 EMP bomb #ffffff". The force's own name uses its
     * colour from forceNameWithColor.
     */
    public static String[] forceDescription = {
            "#00c8ff Justice League #ffffff possesses the world’s leading technologies and military force. If you choose #00c8ff Justice League #ffffff, you will be able to use #ffff00 EMP bomb #ffffff to destroy enemy’s vehicles and planes, call headquarters for #ffff00 Resource support #ffffff, and use the super weapon #ffff00 Space-based laser weapon #ffffff to attack enemy’s units accurately.",
            "#ff0000 Dragon Empire #ffffff is the most unified people, possessing a strong will to achieve their goals. If you choose #ff0000 Dragon Empire #ffffff, you will be able to use #ffff00 High-temperature incendiaries #ffffff to attack enemies, carry out #ffff00 Willpower strengthen #ffffff to enhance the power of defense tower, and use the super weapon #ffff00 Nuclear bomb #ffffff to execute devastating attack to enemy units.",
            "#00ff00 Global Liberation Organization #ffffff is formed by people all over the world, who dream to unite all people under one God. If you choose #00ff00 Global Liberation Organization #ffffff, you will be able to place #ffff00 H-E mines #ffffff on the enemy’s route, #ffff00 plunder #ffffff enemy’s resources, and use the super weapon #ffff00 Biochemical cluster missiles #ffffff to collapse your enemy.",};
    public static String[] weaponName = {"Electromagnetic bomb", "Resource support", "Space-based laser weapon", "High-temperature incendiaries", "Willpower strengthen", "Nuclear bomb", "H-E mines", "Plunder", "Biochemical cluster missiles"};
    /**
     * Six score lines in fixed order, with the total last.
     */
    public static String[] scoreListName = {"Killing score:", "Building demolishment score:", "Tower selling deduction:", "Remaining cash score:", "Remaining health score:", "Total score:"};
    public static String musthave6towers = "You need to own at least 6 towers to participate in the network contest!";
    /**
     * The text asks for 10 unlocked levels, the same count as modeTips[0]. modeTips[1] asks for 6
     * towers, matching musthave6towers.
     */
    public static String mustfinish30level = "You need to unlock 10 levels to participate in the network contest!";
    public static String finishPreviousDiff = "Please finish previous difficulty level first.";
    public static String finishPreviousLevel = "Please finish previous levels first!";
    public static String needMoreCredits = "You need more credits!";
    public static String needMoreCrystals = "You need more crystals!";
    public static String reachMaxLevel = "This turret has reached the max level!";
    public static String cantUseThisModule = "This module can't be used on this tower.";
    /**
     * Five reward lines. The # marks the amount in entries 0, 1, 3 and 4; entry 2 has no marker.
     */
    public static String[] getReward = {"Get # credits", "Get # crsytals", "Get 'Star of Glory'", "Honor + #", "Power of this land + #",};
    public static String challenge = "Challenge";
    public static String commander = "Commander";
    public static String lv = "lv";
    public static String mainAttr = "Main Attribute: ";
    public static String addAttr = "Additional Attribute: ";
    /**
     * Seven slots, of which only the first four have text. By the wording each star adds a fixed
     * step, so 5 stars read as 5 × 2% = 10% more tower attack, 5 × 100 = 500 initial coins, or 5 ×
     * 1% = 5% off build and upgrade cost.
     */
    public static String[] attrDesc = {
            "Every star will increase the attack power of the tower by 2%", "Every star will increase the complexity by 2 points", "Every star will increase the initial coins by 100", "Every star will reduce the coins needed for building and upgrading towers by 1%", "", "", ""
    };
    public static String maxWave = "Highest Record";
    /**
     * Three goal formats with * at the number. Here colour tokens sit against the text with no
     * space, unlike the spaced style in forceDescription.
     */
    public static String[] wave = {"#ffffffHold #ff0000* #ffffffRound", "Hold for #ff0000* #ffffff", "Eliminate #ff0000* #ffffff"};
    public static String towerLab = "Workshop";
    public static String thread = "Thread: ";
    /**
     * Eleven labels in a fixed order; inserting one shifts every later position.
     */
    public static String[] ladder = {"Ladder", "Force", "ID", "Rank", "Honor", "Cost", "Challenge", "Power Leaderboards", "Power", "Honor Leaderboards", "Leaderboards",};
    public static String profile = "Profile";
    public static String name = "Name:   ";
    public static String medals = "Medals";
    public static String[] register = {"Register", "Account:", "Password:", "E-mail:", "Nickname:", "Avatar:", "Server:", "Select", "Submit", "account", "password", "email@email.com", "Anymous", "Change", "Force:"};
    public static String selectForce = "Select Force";
    public static String level = "Level ";
    /**
     * Each mode name is split into two entries, the name and the word "Mode"; singleLife below
     * follows the same layout.
     */
    public static String[] normal = {"Normal", "Mode"};
    public static String[] singleLife = {"Luck", "Mode"};
    /**
     * Three difficulties, easiest first; tip[0] ties them to 1, 2 and 3 stars in the same order.
     */
    public static String[] diff = {"Casual", "Medium", "Hell"};
    public static String selectLevel = "Select Level";
    public static String selectTower = "Towers";
    public static String inUse = "(in use)";
    /**
     * Entries 4 and 5 are two halves of one sentence about expansion modules, and the last entry
     * is empty.
     */
    public static String[] labAttr = {"Power ", "Range ", "Speed ", "Tech ", "Expand Module will increase", "max tech values.", ""};
    /**
     * Four labels, each ending in " - " so a value can follow.
     */
    public static String[] defenseWaves = {"Round - ", "Victory Time - ", "Eliminate - ", "Time - "};
    public static String[] informationName = {"Name: ", "Purpose: ", "Rarity: "};

    /**
     * The three informationTitle arrays hold the name, purpose and rarity for the same items,
     * matching the labels in informationName, and line up by index; e.g. index 2 reads Credits,
     * Upgrade Towers, Ordinary. informationTitle0 and informationTitle1 have nine entries,
     * informationTitle2 has ten, the tenth being an empty string.
     */
    public static String[] informationTitle0 = {"Glory Star", "Glory Star", "Credits", "Crystals", "Glory Star", "Crystals", "Module", "Tower", "Glory Star"};
    public static String[] informationTitle1 = {"Multiple", "Multiple", "Upgrade Towers", "Multiple", "Multiple", "Multiple", "Upgrade Towers", "Defense", "Multiple"};
    public static String[] informationTitle2 = {"Minimal", "Minimal", "Ordinary", "Ordinary", "Ordinary", "Ordinary", "Ordinary", "Ordinary", "Minimal", ""};
    /**
     * Seventeen messages, each non-empty one beginning with the colour token #3d1700. Entries 5,
     * 6, 7, 15 and 16 are empty strings, so a lookup there yields no text rather than an
     * exception.
     */
    public static String[] knowledge = {
            "#3d1700 You obtained a Glory Star! For every rank promotion, you will get a Glory Star as a reward, which can enhance your commanding ability, and help you obtain more powerful super weapons!",
            "#3d1700 You obtained a Glory Star! For every medal you won, you will get a Glory Star as a reward, which can enhance your commanding ability, and help you obtain more powerful super weapons!",
            "#3d1700 You obtained some credits! For every enemy unit you destroyed in the battle, you will have certain chance to win credits! You may also buy credits from the game store.",
            "#3d1700 You obtained some energy crystals! For every enemy unit you destroyed in the battle, you will have certain chance to win crystals! You may also get crystals by challenging the Ladder, or buying directly from the game store.",
            "#3d1700 For every rank promotion or for every new medal you obtained, you will get a Glory Star as a reward, which can enhance your commanding ability, and help you obtain more powerful super weapons!",
            "",
            "",
            "",
            "#3d1700 You obtained some coins! For every building you destroyed in the battle, you will get some coins! Coins can be used to build and upgrade towers in order to defend enemy’s attack.",
            "#3d1700 You obtained some credits! For every building you destroyed in the battle, you will have certain chance to win credits! You may also buy credits from the game store.",
            "#3d1700 You obtained some energy crystals! For every building you destroyed in the battle, you will have certain chance to win crystals! You may also get crystals by challenging the Ladder, or buying directly from the game store.",
            "#3d1700 You obtained a module! For every building you destroyed in the battle, you will have certain chance to win new tower modules! You can install it onto your defense tower in the laboratory! Of course, your tower must be upgraded to level 5, come on!",
            "#3d1700 You obtained a defense tower! For every building you destroyed in the battle, you will have certain chance to win new towers! Remember, it can only be used in the current battle.",
            "#3d1700 Be careful! Fighter planes are stealth units. All stealth units must be positioned by using the radar system in anti-stealth mode, otherwise you cannot attack them.",
            "#3d1700 Upgrade! Towers can accumulate experience points by killing enemies continuously, so that they can be upgraded to a higher level. Each tower can be upgraded for 3 times.",
            "", "",
    };
    /**
     * Ten titles aligned with textInfo, e.g. index 9, "Luck Mode", pairs with the gatling-only
     * explanation.
     */
    public static String[] textTitle = {"How to get soldier's pay and provisions", "How to choose a power", "The use of Glory Star", "About the medal", "Hegemony mode", "Ladder challenge", "Equipment upgrading", "Strategy upgrading", "Resource upgrading", "Luck Mode"};
    /**
     * Entries 0 and 7 contain "\n", the Java newline escape, which splits the text onto a new
     * line. Entry 0 gives its reward formula in words; with country score 2, honor 10, rank 3,
     * total population 900 and own population 300 it reads 2 × 10 × 3 × 900 / 300 = 180.
     */
    public static String[] textInfo = {
            "#3d1700 The Hegemony system will calculate the scores of the three countries in the previous day at 12 o’clock midnight every day, and then the reward for each player will be computed. The reward computation formula is: \n       Reward = Country score * Honor value * Rank value * Total population of the three countries / Population of your country.",
            "#3d1700 Think about it carefully before you choose a country. The country with the largest population is not necessarily the most powerful force, because a large population will lead to a less individual reward for every player, and thus, it is more difficult to grab territory. Once the country is chosen, you cannot change it.",
            "#3d1700 The number of Glory Star is limited. You can use at most 20 stars for each classification (at present, you can get a maximum of 40 stars). Choice of upgrading direction will affect your future defense significantly, so think about it carefully.",
            "#3d1700 medals can be obtained in the battle (some medals can be obtained repeatedly in each battle). Medals can reflect the commanding ability of a commander, and collection of medals is also a major fun of this game. All the obtained medals are displayed on the Ladder.",
            "#3d1700 For the glory of your country! Attacking other countries and achieving victory will increase the victory points of your country in this area. Different rewards will be awarded according to the honor value. The country which obtained 100 victory points first will occupy this area, and meanwhile, all victory points will be cleared.",
            "#3d1700 Ladder reflects the fighting ability of a player. You will get more honor values by challenging players of other countries on the Ladder. Keep challenging and aim at the top of the ladder!",
            "#3d1700 Upgrading with equipments can enhance the overall defense ability and the complexity of your tower. It will offer you a greater advantage in the latter battles.",
            "#3d1700 Upgrading with strategies can enhance the power of each super weapon selectively. It will offer you a greater advantage when attacking enemies with a strong defense power. \n Every 2 Glory Stars can increase the power of the super weapon by 1 point.",
            "#3d1700 Upgrading with resources can help you get more coins during the earlier stage and avoid the bottleneck period due to slow development. For the latter stage, you will also have a huge resource advantage due to the low price of defense towers.",
            "#3d1700 You can only use gatling towers on luck mode, but you will get 1 random tower by destroy every 2 buildings.",
    };

    public static String information = "Information";

    public static String[] dailyReward = {"Daily Rewards", "Day ", "", "Get Rewards", "Lv ", " Module"};

    /**
     * Sixteen towers. Index i names the same tower in towerDesc2, towerMode and towerDesc, and in
     * rows 1 and 4 of extraMissionsType, which repeat these names as separate literals, so
     * renaming a tower means editing each of those places.
     */
    public static String[] towerName = {"Gatling Tower", "Frozen Tower", "Missile Tower", "Flame Tower", "Radar", "Anti-air Tower", "Cannon Tower", "Prism Tower",
            "HMG Tower", "Asphalt Tower", "Landmine Tower", "Radiation Tower", "Enhance Tower", "Laser Tower", "Railgun Tower", "ICBM Tower"};
    /**
     * One long description per tower in towerName order, e.g. index 4 describes Radar and index 15
     * the ICBM Tower.
     */
    public static String[] towerDesc2 = {
            "Gatling Tower is a classic weapon, which has a very fast attack speed and a very low construction price. It is the essential weapon for the early and middle stage. It works particularly effective against infantry units.",
            "Frozen Tower can emit extremely-low temperature mixture of nitrogen and water vapor to freeze enemies instantly and thus reduce their moving speed. Meanwhile, it can also cause injury.",
            "Missile Tower is a good anti-tank weapon, which can launch small missiles through the multi-missile launcher. It possesses small-scale group killing ability, working particularly effective with Frozen Tower.",
            "Flame Tower can spray hot flames to injure enemies within a certain range. If the enemies are sprayed with asphalt (from Asphalt Tower), they can be ignited.",
            "Radar can connect several towers together simultaneously, so they will obtain a larger field of view. Another mode of radar can help you detect stealth units (恐怖机器人 and 隐形战斗机).",
            "Anti-air Tower has a super-high speed and incredible killing power, which can suppress enemy’s air units perfectly.",
            "Cannon Tower has a medium range of killing ability and a strong power, which is a good choice for the latter stage of defense.",
            "Prism Tower can emit powerful laser through shaped reflector, and several Prism Tower can work together to produce sputtering effect and reinforce the attacking power greatly.",
            "HMG Tower is an improved model of Gatling Tower, which has two working modes. Machine Gun mode: to maximize the power; Sniper Gun mode: to kill an enemy unit instantly at a certain chance.",
            "Asphalt Tower has a huge tower base to store a large volume of hot asphalt. It has two working modes. Asphalt bomb: to glue enemies onto the ground; asphalt spraying: to spray hot asphalt to nearby enemies.",
            "Landmine Tower can produce different types of mines at the interval of 10s. H-E Mines: possessing a very strong power; Bio Mines: producing toxic effects to injure enemies continuously.",
            "Radiation Tower stores a large volume of radioactive waste. It has two working modes. Radiation cloud: to cause radiation injury to all enemies in the same line; dead zone: to cause intensified radiation injury to nearby enemies.",
            "Enhance Tower is a type of defense tower developed with advanced technology. It has two working modes. Power reinforcement: to reinforce the attacking power of nearby defense towers; resource acquisition: to obtain additional resources sustainably.",
            "Laser Tower is a large-scale laser energy weapon. It has two working modes. Condenser Mode: more powerful, but it takes some time to charge before launch; Burst Mode: less powerful, it can emit ion beam directly.",
            "Railgun Tower can accelerate ammunition to the maximum speed through its long tube, and then ammunition will be launched from the outer atmosphere. It can be loaded with both high-explosive bombs and biochemical bombs.",
            "ICBM Tower is a launching system for small tactical missiles, the main part of which is buried underground. It can launch small tactical nuclear missiles or biochemical cluster missiles. The latter one can produce terrible poison damage."
    };
    /**
     * One row per tower in towerName order, each with exactly two mode names. Rows 0 to 7 use
     * Normal and Overload except row 4 (Radar), which is Normal and Detect; rows 8 to 15 name
     * their own pair, e.g. row 15 (ICBM Tower) is Auto and Manual. A mode index of 2 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String[][] towerMode = {
            {"Normal Mode", "Overload Mode",},
            {"Normal Mode", "Overload Mode",},
            {"Normal Mode", "Overload Mode",},
            {"Normal Mode", "Overload Mode",},
            {"Normal Mode", "Detect Mode",},
            {"Normal Mode", "Overload Mode",},
            {"Normal Mode", "Overload Mode",},
            {"Normal Mode", "Overload Mode",},
            {"Machine Gun", "Sniper Gun",},
            {"Asphalt Bomb", "Asphalt Ejection",},
            {"H-E Mines", "Bio Mines",},
            {"Radiation Cloud", "Dead Zone",},
            {"Power Enhance", "Mining",},
            {"Condenser", "Burst",},
            {"H-E Bombs", "Bio Bombs",},
            {"Auto Mode", "Manual Mode",},
    };
    /**
     * One short flavour line per tower, in towerName order.
     */
    public static String[] towerDesc = {
            "Use every penny smartly!",
            "Stop working for a while and enjoy some ice!",
            "If I can upgrade for 10 levels, my launching tubes will be a lot.",
            "Let the flame purify everything!",
            "I can see farther and clearer.",
            "Let me give a lesson to the angry birds.",
            "It can suppress the ground force perfectly, and it is also very low-key.",
            "Use them together, the power will be greatly reinforced.",
            "I can kill enemies instantly, do you want to try?",
            "The best thing is to spray asphalt first and then ignite the enemies.",
            "Don't ask me anymore. I also don't know where my mines came from.",
            "I heard my body is filled with the Soviet nuclear waste.",
            "Always cannot earn back the construction cost (even for the Planning Bureau).",
            "Do you know how anxious I am during the laser charging?",
            "I once launched one, but it hasn’t landed yet.",
            "20 seconds for one? Never mind, one is enough.",
    };

    public static String cantStopOverLoad = "Can't stop overload mode.";
    public static String noEnoughPower = "No enough energy.";
    /**
     * The * marks the crystal cost of launching without energy.
     */
    public static String credits4Power0 = "You currently do not have enough energy to launch the super weapon, but you can do so by using crystals. Do you want to spend * crystals to launch the super weapon?";
    public static String effectSum = "Thread:";

    public static String[] gameMode = {"Local Game", "Hegemony", "Ladder"};
    /**
     * Thirteen enemy types. Row 0 of extraMissionsType repeats the same names in the same order as
     * separate literals, so both must change together.
     */
    public static String[] enemyName = {"Conscript", "Flak Trooper", "Transport", "Gatling Tank", "Hammer Tank",
            "Anti-air Tank", "Terror Drone", "Apocalypse Tank", "V3-R Launcher", "Jet Infantry", "Nighthawks",
            "Stealth Fighter", "Kirov Airship"};
    /**
     * 120 names. Blank lines split the first 60 into runs of 12, 12, 6, 20 and 10; then "Area 001"
     * to "Area 060" fill indices 60 to 119, so Area n sits at index 59 + n, e.g. Area 001 at 60
     * and Area 060 at 119. Index 8 reads "Ladder".
     */
    public static String[] mapName = {

            "Ready to start", "Glorious departure", "Perfect defense",
            "Farm defense", "Twists and turns", "Difficult choice",
            "Puzzling jungle", "Forest exit", "Ladder",
            "Cross the river", "Edge of the desert", "Move along the river",

            "Stronghold assault", "Sneak attack", "Troop break",
            "End of the forest", "Cross the relic", "Rapid march",
            "Tactical outflank", "Multi-point defense", "Temple exploration",
            "Edge of the wasteland", "Loop defense", "Cross the border",

            "Exotic style", "Place of giant stone", "Broken Pyramid",
            "Market in the relic", "Strategic shift", "Another journey",

            "Rally the troop",
            "Stone cliff",
            "Familiar view",
            "Fork in the road",
            "Enter the town",
            "Deserted market",
            "Devious exploration",
            "Community defense",
            "Stage victory",
            "Branch into two",
            "Entrance of the town’s outside",
            "Hut on the cliff",
            "Sneak into enemy’s line",
            "Secret mission",
            "Soldier’s statue",
            "Symmetrical exit",
            "Choice phobia",
            "All roads lead to Rome",
            "Season alternation",
            "Enter the cold war region",

            "Frozen town",
            "Ambush strategy",
            "Cliff shadow",
            "Crisscross ",
            "Separate annihilation",
            "Illusion road",
            "Twin towers",
            "Rotational cycle",
            "Victory on the way",
            "New journey",

            "Area 001",
            "Area 002",
            "Area 003",
            "Area 004",
            "Area 005",
            "Area 006",
            "Area 007",
            "Area 008",
            "Area 009",
            "Area 010",
            "Area 011",
            "Area 012",
            "Area 013",
            "Area 014",
            "Area 015",
            "Area 016",
            "Area 017",
            "Area 018",
            "Area 019",
            "Area 020",
            "Area 021",
            "Area 022",
            "Area 023",
            "Area 024",
            "Area 025",
            "Area 026",
            "Area 027",
            "Area 028",
            "Area 029",
            "Area 030",
            "Area 031",
            "Area 032",
            "Area 033",
            "Area 034",
            "Area 035",
            "Area 036",
            "Area 037",
            "Area 038",
            "Area 039",
            "Area 040",
            "Area 041",
            "Area 042",
            "Area 043",
            "Area 044",
            "Area 045",
            "Area 046",
            "Area 047",
            "Area 048",
            "Area 049",
            "Area 050",
            "Area 051",
            "Area 052",
            "Area 053",
            "Area 054",
            "Area 055",
            "Area 056",
            "Area 057",
            "Area 058",
            "Area 059",
            "Area 060",
    };
    public static String[] moduleName = {

            // Batteries, level 1
            "Industrial Battery I", "Industrial Battery II",
            // Biogas battery
            "Biogas Battery I", "Biogas Battery II",
            // Solar battery
            "Solar Battery I", "Solar Battery II",
            // Lithium battery
            "Lithium Battery I", "Lithium Battery II",
            // Nuclear battery
            "Nuclear Battery I", "Nuclear Battery II",
            // level 2
            // Industrial battery
            "Industrial Battery III", "Industrial Battery IV",
            // Biogas battery
            "Biogas Battery III", "Biogas Battery IV",
            // Solar battery
            "Solar Battery III", "Solar Battery IV",
            // Lithium battery
            "Lithium Battery III", "Lithium Battery IV",
            // Nuclear battery
            "Nuclear Battery III", "Nuclear Battery IV",

            // Filling systems
            // level 1
            "Bobcat Filling System", "Ferrets Filling System",
            "Red-Fox Filling System", "Hyena Filling System",
            "Coyotes Filling System", "Panther Filling System",
            "Cheetah Filling System", "Jaguars Filling System",
            "Lion Filling System", "剑齿虎 Filling System",
            // level 2
            "Bobcat Filling System II", "Ferrets Filling System II",
            "Red-Fox Filling System II", "Hyena Filling System II",
            "Coyotes Filling System II", "Panther Filling System II",
            "Cheetah Filling System II", "Jaguars Filling System II",
            "Lion Filling System II", "剑齿虎 Filling System II",

            // Launch system
            // level 1
            "Hummer Launch System", "Lark Launch System",
            "Swift Launch System", "Magpie Launch System",
            "Osprey Launch System", "Goose Launch System",
            "Kestrel Launch System", "Vulture Launch System",
            "Falcon Launch System", "Eagle Launch System", "Hummer Launch System II", "Lark Launch System II", "Swift Launch System II",
            "Magpie Launch System II", "Osprey Launch System II", "Goose Launch System II",
            "Kestrel Launch System II", "Vulture Launch System II",
            "Falcon Launch System II", "Eagle Launch System II",
            "Vale Ammo System",
            "Bragi Ammo System",
            "Hoder Ammo System",
            "Baldur Ammo System",
            "Heimdall Ammo System",
            "Tyr Ammo System",
            "Loki Ammo System",
            "Freyr Ammo System",
            "Thor Ammo System",
            "Odin Ammo System", "Vale Ammo System II",
            "Bragi Ammo System II",
            "Hoder Ammo System II",
            "Baldur Ammo System II",
            "Heimdall Ammo System II",
            "Tyr Ammo System II",
            "Loki Ammo System II",
            "Freyr Ammo System II",
            "Thor Ammo System II",
            "Odin Ammo System II",
            // Sensors, level 1
            "Optics Sensor", "Infrared Sensor",
            "Heat Sensor", "Infrasound Sensor",
            "Microwave Sensor", "EMF Sensor",
            "Quantum Sensor", "Gravity Sensor",
            "Neutrinos Sensor", "Dark-Matter Sensor",
            // Sensors, level 2
            "Optics Sensor II", "Infrared Sensor II",
            "Heat Sensor II", "Infrasound Sensor II",
            "Microwave Sensor II", "EMF Sensor II",
            "Quantum Sensor II", "Gravity Sensor II",
            "Neutrinos Sensor II", "Dark-Matter Sensor II",

            // Central Processing system
            // level 1
            "Comet CPU", "Planet CPU",
            "Stellar CPU", "White Dwarf CPU",
            "Neutron Star CPU", "Black Hole CPU",
            "Nebula CPU", "Galaxy CPU",
            "Universe CPU", "Singularity CPU",
            // level 2
            "Comet CPU II", "Planet CPU II",
            "Stellar CPU II", "White Dwarf CPU II",
            "Neutron Star CPU II", "Black Hole CPU II",
            "Nebula CPU II", "Galaxy CPU II",
            "Universe CPU II", "Singularity CPU II",

            "Expansion Module I",
            "Expansion Module II",
            "Expansion Module III",
            "Expansion Module IV",
            "Expansion Module V",
            "Expansion Module VI",
            "Expansion Module VII",
            "Expansion Module VIII",
            "Expansion Module IX",
            "Expansion Module X",
            "Expansion Module XI",
            "Expansion Module XII",
            "Expansion Module XIII",
            "Expansion Module XIV",
            "Expansion Module XV",
            "Expansion Module XVI",
            "Expansion Module XVII",
            "Expansion Module XVIII",
            "Expansion Module XIX",
            "Expansion Module XX",


            "Crystals",

    };

    public static String getModule = "Get ";
    /**
     * Entry 0 uses three markers, * for credits, # for crystals and % for module level; entry 2 is
     * the same line without the module part, and entry 1 carries only *.
     */
    public static String[] rewards = {"Reward: * Credits, # Crystals, Level % Module.", "Honor Reward: *", "Reward: * Credits, # Crystals.",};
    public static String[] description = {"M-Rank: ", "Eliminate: ", "Honor: ", "Medals: ", "Power: ",};
    public static String userInfo = "User Profile";
    /**
     * The 1000-crystal price is written into the text. wantobuyladderlife repeats this wording,
     * while wantobuylocallife and noactivept name 1000 credits instead, so changing a price means
     * editing the matching strings.
     */
    public static String wantobuybattlelife = "Do you want to spend 1000 crystals to fully restore your action points?";
    /**
     * The * marks the crystal cost; wanttoresetstar below uses the same marker.
     */
    public static String wanttochangeforce = "Do you want to spend * crystals to change your force?";
    public static String wanttoresetstar = "Do you want to spend * crystals to reset used glory stars?";
    public static String wantobuyladderlife = "Do you want to spend 1000 crystals to fully restore your action points?";
    public static String wantobuylocallife = "Do you want to spend 1000 credits to fully restore your action points?";

    public static String youdonthavecrystals = "You don’t have enough crystals.";
    public static String youdonthavepoints = "You don’t have enough credits.";
    public static String youdonthavecrystalsbuy = "You don’t have enough crystals, would you like to buy some?";
    public static String youdonthavepointsbuy = "You don’t have enough credits, would you like to buy some?";
    public static String sameForce = "Same Force";
    public static String youneedmoreactive = "Action points run out. Please wait for a while or buy directly!";
    /**
     * The colon here is the full-width character U+FF1A, not ASCII, unlike the other labels.
     */
    public static String powerValue = "Power：";
    public static String illegalInput = "Format error or too long, please input again.";

    /**
     * Three main-mission formats in the same order as wave and the first three defenseWaves
     * labels: rounds, time, eliminations. The * marks the count or the minutes.
     */
    public static String missionNames[] = {
            " Defend * waves of attack!",
            "hold on, we will support you in * minutes!",
            "destroy * enemies to complete the mission!",
    };

    /**
     * Five extra-mission formats with # for the count and % for the target name. extraMissions1
     * holds the same five in the same order with " in * minutes" added, so entry i of one must
     * stay the timed twin of entry i of the other.
     */
    public static String[] extraMissions0 = {
            "Eliminate # %",
            "Build # top-level %",
            "Demolish # %",
            "Accumulate # cash",
            "Use % to eliminate # enemies",
    };
    // timed variants of extraMissions0
    public static String[] extraMissions1 = {
            "Eliminate # % in * minutes",
            "Build # top-level % in * minutes",
            "Demolish # % in * minutes",
            "Accumulate # cash in * minutes",
            "Use % to eliminate # enemies in * minutes",
    };

    /**
     * Entry 0 is the success message here and in registerInfo and changeInfo; the other entries
     * are failure messages in a fixed order.
     */
    public static String[] loginInfo = {
            "Login successful!",
            "Login failed, invalid user name or password.",
            "Login failed, unknown error.",
            "Login failed, the user name does not exist.",
    };
    public static String registerInfo[] = {
            "Registration successful!",
            "Failed to register, the account already exists",
            "Failed to register, unknown error.",
            "Failed to register, the nick name already exists"
    };
    public static String changeInfo[] = {
            "Information changed successfully!",
            "Failed to change, the account does not exist or is blocked.",
            " Failed to change, unknown error",
            "Failed to change, the nick name already exists",
    };
    /**
     * The 16-character limit here and in pwdErrInfo is only wording; nothing in this class
     * enforces it.
     */
    public static String[] accErrInfo = {
            "The user name is too long (more than 16 characters)",
    };
    public static String[] pwdErrInfo = {
            "The password is too long (more than 16 characters)",
    };

    /**
     * Single-entry arrays, like forceInfo below, so only index 0 is valid.
     */
    public static String[] ladderInfo = {
            "Failed to obtain the Ladder information! Please check the network.",
    };
    public static String[] forceInfo = {
            "Failed to obtain the country information! Please check the network.",
    };
    /**
     * Two entries: the loading text and the return hint.
     */
    public static String[] loadingInfo = {
            "Loading...",
            "click on the screen to return",
    };

    public static String areyousureyouwantoreset = "Are you sure to reset the game?";
    public static String areyousureyouwantologout = "Are you sure to logout? Note: if you don’t have an account, logoff will erase all your records!";

    public static String pleasefilltheaccount = "You need full account information to participate in the network contest. Please complete your account information.";

    public static String cantattackself = "Sorry, you cannot attack your own territory.";
    public static String cantattackcapitalcity = "Sorry, you cannot attack the capital of a country.";
    public static String noactivept = "You don’t have enough action points. Do you want to spend 1000 credits to fully restore your action points?";

    public static String[] moduleTips = {
            "Removing this module will cause defense tower failure!",
            "This module is too complex, it cannot be installed! Please use the expand modules to improve tech value.",
    };

    public static String[] buyInfos = {
            "Successfully bought!",
            "You don’t have enough crystals!",
    };
    public static String[] labInfo = {
            "The defense tower can be installed in the laboratory only after reaching Level 10!",
    };

    /**
     * Entries 0 and 1 are the skip and start labels and 2 to 11 are tutorial messages. Entries 3
     * and 7 put a * inside "#00ff00" and "#ffffff" so the inserted tower or weapon name is
     * coloured, and entries 5, 6 and 7 use "\n" line breaks.
     */
    public static String[] tut = {
            "Skip tutorial",
            "Start tutorial",
            "#ffffff Respected commander, welcome to the commander’s world. As the saying says, a good tutorial equals to three quarters of the victory, so next, I will introduce you the basic operations of this game. If you don't need our tutorial, please click “#00ff00 skip tutorial #ffffff”.",
            "#ffffff Enemy at the gate! Please drag the blinking tower icon onto this location to build a #00ff00*#ffffff, in order to defend their attack.",
            "#ffffff Very good! Enemies were easily destroyed, and we have also obtained some cash. Click the tower just built and select #00ff00 “upgrade” #ffffff option to upgrade this tower using cash. The #00ff00 defense tower can be upgraded to level 3 #ffffff.",
            "#ffffff Every tower has a set of attributes; \n click #00ff00 “setting” #ffffff option to set the tower’s AI type and to switch the attack mode.",
            "#ffffff The interface on the right side can display the tower’s detailed information, set the priority target (nearest from the tower, farthest from the tower, highest HP, lowest HP), and switch the tower’s attack mode. Clicking the empty space on the left side can withdraw this interface. \n Now try to switch the tower to #00ff00 overload mode #ffffff.",
            "#ffffff If there are escaped enemies, we can use the super weapon to destroy them. When the energy accumulation reaches #ffff00 1, 2, 3 stars #ffffff respectively, the corresponding super weapon can be launched. \n Now we can select #00ff00*#ffffff to destroy these enemies.",
            "#ffffff The buildings on the map can be demolished. By clicking on the building, towers will start firing and demolish this building in order to give you space to build new towers. You will obtain some resources randomly after demolishing a building. ",
            "#ffffff Clicking on the M icon will display the missions of the current level. There is one major mission and two additional missions under the hell level.",
            "#ffffff The tutorial will end here. Wish you a happy time!",
            "#ffffff Towers at the overload model will possess extraordinary attack power for a certain period of time. The price is that towers will suffer unrecoverable damage.",
    };

    public static String radarsupport = "#ffffff We have allocated a radar station to support your military mission!";
    public static String cantconnect2Server = "Failed to connect to the server! Do you still want to quit? (It may result in data missing)";
    /**
     * The * marks the credit amount, followed by a return to #ffffff.
     */
    public static String missionReward = "(Reward * #ffffff Credits)";

    // target name lists per extra mission type
    public static String[][] extraMissionsType = {
            // enemy names
            {"Conscript", "Flak Trooper", "Transport", "Gatling Tank", "Hammer Tank",
                    "Anti-air Tank", "Terror Drone", "Apocalypse Tank", "V3-R Launcher", "Jet Infantry", "Nighthawks",
                    "Stealth Fighter", "Kirov Airship"},
            // tower names
            {"Gatling Tower", "Frozen Tower", "Missile Tower", "Flame Tower", "Radar", "Anti-air Tower", "Cannon Tower", "Prism Tower",
                    "HMG Tower", "Asphalt Tower", "Landmine Tower", "Radiation Tower", "Enhance Tower", "Laser Tower", "Railgun Tower", "ICBM Tower"},
            {""},
            {""},
            // tower names
            {"Gatling Tower", "Frozen Tower", "Missile Tower", "Flame Tower", "Radar", "Anti-air Tower", "Cannon Tower", "Prism Tower",
                    "HMG Tower", "Asphalt Tower", "Landmine Tower", "Radiation Tower", "Enhance Tower", "Laser Tower", "Railgun Tower", "ICBM Tower"},
    };
    /**
     * Four rows of exactly 30 entries, mostly empty strings, so any index 0 to 29 is valid in
     * every row but usually gives "". Row 0 has names only at 0, 3, 11, 16, 22 and 27, from
     * "Equipment Boxes" to "Green Camps". "Low Shrubs" appears in rows 0 and 2, and "Streetlights"
     * in rows 2 and 3.
     */
    public static String[][] extraMissionsBuildingName = {
            {

                    "Equipment Boxes", "", "", "Oil Drums", "",
                    "", "", "", "", "",
                    "", "Low Shrubs", "", "", "", "",
                    "Stumps", "", "", "", "",
                    "", "Blue Barns", "", "", "", "",
                    "Green Camps", "", "",

            },
            {

                    "", "", "", "", "Big Coconut Trees",
                    "", "", "", "Square Totem", "",
                    "", "", "", "Square Hut", "",
                    "", "", "", "", "Ruins with Three Pillars",
                    "Large Ruins", "", "", "", "",
                    "", "", "", "", "",

            },
            {

                    "", "", "Streetlights", "", "",
                    "", "", "", "", "Parasols",
                    "", "", "", "Houses with Red Roof", "",
                    "", "", "", "Red Fruit Stalls", "",
                    "", "", "", "", "",
                    "", "", "", "Low Shrubs", "",

            },
            {

                    "", "", "", "", "",
                    "", "", "Watermelon Stalls", "", "Pines",
                    "", "", "Whale Fountain", "", "Colorful Fruit Stalls",
                    "", "", "", "", "",
                    "", "", "", "Streetlights", "",
                    "", "", "", "", ""
            },

    };
    /**
     * The * in entry 0 marks the level number.
     */
    public static String[] missionTitle = {"Level * Mission", "Main Mission", "Extra Missions"};
    public static String tapskip = "Tap to skip.";
    public static String loginTitle = "Account Login";
    public static String login = "Login";
    public static String oldUser = "I have account";
    public static String newUser = "New User";

    public static String battleInfo[] = {"Our Land", "Our Capital", "Difficulty: ", "Reward: ",};
    /**
     * Entries 4 and 5 use * for credits and % for crystals, each placed right after a #00ff00
     * colour token. In these strings # begins only colour tokens, while the amounts use the other
     * markers.
     */
    public static String countryInfo[] = {"Ter.", "Pop.", "Salaries for Yesterday", "Sign up! Serve the country! And get paid!",
            "#ffffffSalaries for yesterday: #00ff00*#ffff00 Credits, #00ff00%#ffff00 Crystals", "#ffffffOccupied most of the territories, and pay out #00ff00*#ffff00 Credits, #00ff00%#ffff00 Crystals in total!",};

    public static String max = "MAX";
    /**
     * Four labels with trailing spaces, in the order power, range, speed, price.
     */
    public static String[] towerInfo = {"Power: ", "Range: ", "Speed: ", "Price: ",};

    public static String currPeople = "Population: ";
    public static String[] dialogTitle = {"Warning", "Information", "Confirm"};
    public static String headshot = "Head Shot: ";

    public static String[] enhance = {
            "增幅比例：", "资源获取速度:", "资源获取总量:"
    };

    public static String willLostActivePts = "再次重新开始游戏将扣除一点行动点数！";

    public static String missionnotavailable = "Not available in this difficulty level.";
    public static String moduleTut = "Click this button to enter workshop, where you could modify your towers!";
    public static String towerLevel = "Level";
    public static String needLevel = "Need to upgrade the turret to level * to unlock this module.";

    public static String luckMode = "Finish normal mode to unlock luck mode.";
    public static String selectServer = "Select Server";
    public static String serverInfo[] = {"Connection: ", ""};
    /**
     * Five status lines, each a colour token, the label, fixed spaces, a second colour token and
     * the status word. Entry 3 is the only one whose label colour is #ff8800.
     */
    public static String serverStatus[] = {"#ffff00Status:     #ff0000NEW",
            "#ffff00Status:     #ff0000HOT",
            "#ffff00Status:     #00ff00Smooth",
            "#ff8800Status:     #ffff00Busy",
            "#ffff00Status:     #ff0000Crowd",};
    /**
     * The * marks the required version number and follows a literal "V".
     */
    public static String versionExpired = "This version of 'Little Commander 2' is EXPIRED, please upgrade to latest version V*.";

    public static String yougetstarforpassblock = "Congratulations! You obtained 1 “Glory Star” for crush the enemy's' stronghold.";

    public static String dontModifyArchive = "The local archive is damaged.";

    /**
     * Four parts: title, body, confirm label and decline label. The body starts with ten spaces
     * and escapes its inner quotes as \". lc1Package below uses the same four-part layout.
     */
    public static String sales[] = {"Big Sales", "          We are ON SALE! the \"#00ffffNovice Package#00ffff\" which contains #ffff0010,000#ffffff credits, #ffff001,000 #ffffffcrystals, #ffff0014 #ffffffmodules(worth more than #00ff00$10#ffffff). All of these only #00ff00$0.99#ffffff! Only one time available!", "Purchase", "Not Now"};
    public static String lc1Package[] = {"Gifts for Commander 1", "          Thank you for your long-term support, we have some special gifts for #00ff00“Little Commander - WWII TD”#ffffff users!#ffff003000#ffffff Credits, #ffff00300#ffffff Crystals for FREE! #ffff00All the level 1 modules#ffffff for FREE!", "Awesome", "Not Now"};
    public static String initializing = "Initializing...";
    public static String purchaseremoveAds = "Any purchase will remove Ads.";

    public static String lord = "Lord: ";
    public static String always = "Always";

    public static String cantattthistile = "Sorry, you cannot attack the territory which behind the enemy lines.";
    public static String tutSuperWeapon = "The enemy is run away! Release the super weapon to stop them immediately!";
    public static String pleaseinputnick = "Please enter your nick name which will be used in the world contest.";

    /**
     * Entry 0 asks for 10 levels and entry 1 for 6 towers, the same counts as mustfinish30level
     * and musthave6towers.
     */
    public static String[] modeTips = {"need to unlock 10 levels",
            "need to unlock 6 towers"};
    /**
     * Entry 0 is empty and entry 1 starts with a space, so either can be concatenated straight
     * after other text.
     */
    public static String[] buyPtsFree = {"", " Free"};

    public static String winTips = "These will help you pass the level!";

    /**
     * Entry 0 is the prompt; 1 and 2 report credits or crystals with * for the amount; 3 and 4 are
     * failures.
     */
    public static String[] redeem = {"Input Redeem Code:",
            "You have got * Credits.",
            "You have got * Crystals.",
            "Can't connect to the server.",
            "The redeem code entered is invalid"
    };
    /**
     * Five daily tasks, each paired by index with the reward string in dtReward.
     */
    public static String[] dailyTasks = {"杀敌数量1000",
            "摧毁隐形20架",
            "成功抵御200波",
            "天梯胜利1次",
            "世界胜利1次"
    };
    /**
     * Amounts are kept as strings, so numeric use needs parsing, e.g.
     * Integer.parseInt(dtReward[2]) gives 3000; a non-numeric edit would make such a parse throw
     * NumberFormatException.
     */
    public static String[] dtReward = {"500", "1000", "3000", "200", "300"};
    public static String dtTip = "完成上一个任务才可挑战下一个，每个任务达成条件不累计";
    /**
     * Entries 2 and 3 carry * and # as amount markers, matching the credit and crystal order used
     * in redeem.
     */
    public static String[] taskText = {"每日任务", "奖励", "增加: *点券", "增加: #晶体"};
    public static String[] archiveText = {"选择存档", "本地存档", "服务器存档", "军衔:  ", "关卡数:  ", "服务端没有存档", "(较新)"};

    public static String[] changeServText = {
            "点击更换服务器", "当前:欧美服", "当前:国内服", "欧美服务器", "国内服务器", "请牢记您经常使用的服务区"
    };

    public static String[] settingText = {
            "官方客服电话：+00 000 0000 0000", "账号设置操作请谨慎！误操作可能毁坏存档.", "兑换系统"};
}
