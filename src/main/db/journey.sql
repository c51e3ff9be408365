-- Reference data of assets/db/journey.db: the schema of the 38 tables the services read and write,
-- and one small world. Values are plain here; build_db.py stores every value the way
-- util/DatabaseHelper stores it (base64 text), except the INTEGER keys and the raw table actor.

-- ---------------------------------------------------------------- reference data
CREATE TABLE goods (id INTEGER PRIMARY KEY AUTOINCREMENT, goods_number TEXT, goods_name TEXT, goods_level TEXT,
  inlay_quantity_limit TEXT, goods_type TEXT, function_type TEXT, goods_npc_number TEXT, goods_price TEXT,
  goods_description TEXT, goods_color TEXT, goods_sell_type TEXT);
CREATE TABLE goods_bonus_information (id INTEGER PRIMARY KEY AUTOINCREMENT, goods_number TEXT, bonus_type TEXT,
  bonus_value_type TEXT, bonus_value TEXT);
CREATE TABLE goods_reward (id INTEGER PRIMARY KEY AUTOINCREMENT, issuer_number TEXT, reward_goods_number TEXT,
  is_task_reward TEXT, probability TEXT);
CREATE TABLE npc (npc_id INTEGER PRIMARY KEY AUTOINCREMENT, npc_number TEXT, npc_name TEXT, npc_logo TEXT,
  npc_city_number TEXT, seizable TEXT, npc_level TEXT, npc_fight_quantity TEXT, npc_fight_number TEXT, npc_reward TEXT,
  npc_type TEXT, npc_dialog TEXT, coordinate_x TEXT, coordinate_y TEXT);
CREATE TABLE npc_skill (id INTEGER PRIMARY KEY AUTOINCREMENT, npc_number TEXT, skill_name TEXT, skill_number TEXT,
  skill_level TEXT, skill_range TEXT, skill_type TEXT, skill_effect TEXT, frame_to_move TEXT);
CREATE TABLE skill (id INTEGER PRIMARY KEY AUTOINCREMENT, skill_number TEXT, skill_description TEXT, skill_name TEXT,
  skill_level TEXT, cust_silver TEXT, cust_understanding TEXT, skill_range TEXT, skill_type TEXT, skill_effect TEXT,
  frame_to_move TEXT);
CREATE TABLE skill_model (id INTEGER PRIMARY KEY AUTOINCREMENT, skill_number TEXT, logo TEXT, x_offset_value TEXT,
  y_offset_value TEXT, screen_size TEXT);
CREATE TABLE task (task_id INTEGER PRIMARY KEY AUTOINCREMENT, task_number TEXT, task_type TEXT, task_title TEXT,
  task_description TEXT, reward_print TEXT, task_release_npc_number TEXT, task_goal_type TEXT, task_goal_number TEXT,
  task_goal_quality TEXT, task_submit_npc TEXT, task_receive_talk TEXT, task_complete_talk TEXT, task_limit_level TEXT);
CREATE TABLE city (id INTEGER PRIMARY KEY AUTOINCREMENT, city_number TEXT, city_name TEXT, sequence_number TEXT,
  transfer_point_layer_id TEXT, tmx_name TEXT);
CREATE TABLE transfer_point (id INTEGER PRIMARY KEY AUTOINCREMENT, city_number TEXT, point_number TEXT, mapx TEXT,
  mapy TEXT, click_map_x TEXT, click_map_y TEXT, goal_city_number TEXT, goal_point_number TEXT, map_pos_x TEXT,
  map_pos_y TEXT);
CREATE TABLE pet_information (id INTEGER PRIMARY KEY AUTOINCREMENT, pet_number TEXT, pet_name TEXT, pet_blood TEXT,
  pet_spirit TEXT, pet_agile TEXT, pet_crit TEXT, pet_level TEXT, adopt_level TEXT, advanced_level TEXT,
  pet_talents TEXT, frame_to_play TEXT);
CREATE TABLE pet_information_skill (id INTEGER PRIMARY KEY AUTOINCREMENT, pet_number TEXT, pet_skill_number TEXT);
CREATE TABLE logo_offset (id INTEGER PRIMARY KEY AUTOINCREMENT, logo TEXT, namex TEXT, namey TEXT, bloodx TEXT,
  bloody TEXT, spritex TEXT, spritey TEXT, commonShake TEXT, positionx TEXT, positiony TEXT);
CREATE TABLE blood_sprite_comparison (id INTEGER PRIMARY KEY AUTOINCREMENT, level TEXT, blood TEXT, sprite TEXT);
CREATE TABLE gang_manor_parameter (id INTEGER PRIMARY KEY AUTOINCREMENT, manor_level TEXT, wage_base TEXT,
  the_big_attack TEXT, the_big_defend TEXT, the_big_blood TEXT, erdangjia_attack TEXT, erdangjia_defend TEXT,
  erdangjia_blood TEXT, elder_attack TEXT, elder_defend TEXT, elder_blood TEXT);
CREATE TABLE recharge_gift_bag (id INTEGER PRIMARY KEY AUTOINCREMENT, recharge_type TEXT, receive_limit TEXT,
  gift_number TEXT, gift_name TEXT, gift_quantity TEXT, gift_type TEXT, gift_property TEXT);

-- ---------------------------------------------------------------- server-pushed data and local caches
CREATE TABLE activities_content (id INTEGER PRIMARY KEY AUTOINCREMENT, activities_number TEXT, activities_name TEXT,
  activities_rule TEXT, activities_level_limit TEXT, activities_times TEXT, reward_type TEXT, reward_value TEXT,
  reward_description TEXT);
CREATE TABLE period_reward (id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, time_start TEXT, time_end TEXT,
  time_type TEXT, reward_type TEXT, goods_number TEXT, goods_name TEXT, goods_property TEXT, goods_quantity TEXT);
CREATE TABLE duplicate_task (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, user_name TEXT, task_type TEXT,
  task_mark TEXT);
CREATE TABLE gang_manor_map (id INTEGER PRIMARY KEY AUTOINCREMENT, manor_id TEXT, manor_role TEXT,
  manor_role_name TEXT, manor_gang_id TEXT, manor_gang_name TEXT, manor_position TEXT, manor_click_x TEXT,
  manor_click_y TEXT);
-- raw table (DatabaseHelperNoEncode): nothing in it is encoded
CREATE TABLE actor (bind_id TEXT, bind_type TEXT, logo TEXT, nick_name TEXT, level INTEGER, map_x REAL, map_y REAL,
  direction INTEGER, city_number INTEGER, walk_state INTEGER, goal_map_x REAL, goal_map_y REAL, deal_state INTEGER);
CREATE TABLE talk_content (id INTEGER PRIMARY KEY AUTOINCREMENT, talk_type TEXT, sender_id TEXT, sender_name TEXT,
  sender_logo TEXT, sender_contents TEXT, receiver_id TEXT, package_map_json TEXT, sender_level TEXT);

-- ---------------------------------------------------------------- per-user data (filled by the server sync)
CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, user_password TEXT, user_nickname TEXT,
  user_title TEXT, user_gang_id TEXT, user_exp TEXT, user_level TEXT, user_blood TEXT, user_treatment TEXT,
  user_spirit TEXT, user_silver TEXT, user_gold TEXT, user_understanding TEXT, user_crit TEXT, lucky_value TEXT,
  attack_bonus_scale TEXT, attack_bonus_value TEXT, defend_bonus_scale TEXT, defend_bonus_value TEXT,
  blood_bonus_scale TEXT, blood_bonus_value TEXT, sprite_bonus_scale TEXT, sprite_bonus_value TEXT,
  agile__bonus_scale TEXT, agile__bonus_value TEXT, crit_bonus_scale TEXT, treatment_bonus_scale TEXT,
  user_weapon TEXT, user_armor TEXT, user_hat TEXT, user_adorn TEXT, user_shoe TEXT, user_shield TEXT,
  user_logo TEXT, login_time TEXT, user_online_state TEXT, channel_Id TEXT, frame_to_play TEXT,
  sys_notice_number TEXT, props_exp_bonus_scale TEXT, props_exp_bonus_time TEXT, current_city TEXT,
  coordinate_x TEXT, coordinate_y TEXT, map_index_x TEXT, map_index_y TEXT, imei TEXT);
CREATE TABLE backpack (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_id TEXT, goods_number TEXT,
  goods_name TEXT, goods_level TEXT, goods_quality TEXT, inlay_quantity_limit TEXT, inlay_quantity_already TEXT,
  goods_type TEXT, function_type TEXT, goods_price TEXT, goods_description TEXT, goods_color TEXT,
  goods_sell_state TEXT, goods_use_state TEXT, bag_grid_number TEXT);
CREATE TABLE backpack_bonus_information (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, backpack_id TEXT,
  bonus_type TEXT, bonus_value_type TEXT, is_init_type TEXT, user_id TEXT, bonus_value TEXT);
CREATE TABLE backpack_sell (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_id TEXT, backpack_id TEXT,
  sell_price TEXT, sell_quality TEXT);
CREATE TABLE equip_inlay (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, bag_goods_id TEXT, inlay_number TEXT,
  stone_color TEXT, inlay_stone TEXT, user_id TEXT);
CREATE TABLE friend (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_id TEXT, friend_user_id TEXT,
  friend_user_name TEXT, friend_user_logo TEXT, level TEXT, friend_type TEXT);
CREATE TABLE shortcut_menu (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_id TEXT, menu_number TEXT,
  menu_type TEXT, menu_function_number TEXT);
CREATE TABLE user_pet (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_id TEXT, pet_number TEXT,
  pet_nickname TEXT, pet_exp TEXT, adopt_level TEXT, advanced_level TEXT, pet_level TEXT, pet_blood TEXT,
  pet_spirit TEXT, pet_agile TEXT, pet_treatment TEXT, pet_crit TEXT, pet_talents TEXT, attack_bonus_scale TEXT,
  attack_bonus_value TEXT, defend_bonus_scale TEXT, defend_bonus_value TEXT, blood_bonus_scale TEXT,
  blood_bonus_value TEXT, sprite_bonus_scale TEXT, sprite_bonus_value TEXT, agile__bonus_scale TEXT,
  agile__bonus_value TEXT, crit_bonus_scale TEXT, treatment_bonus_scale TEXT, pet_weapon TEXT, pet_armor TEXT,
  pet_hat TEXT, pet_adorn TEXT, pet_shoe TEXT, pet_shield TEXT, frame_to_play TEXT, fight_state TEXT,
  coordinate_x TEXT, coordinate_y TEXT);
CREATE TABLE user_pet_skill (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_pet_id TEXT, skill_number TEXT,
  skill_name TEXT, skill_level TEXT, skill_range TEXT, skill_type TEXT, skill_effect TEXT, user_id TEXT,
  frame_to_move TEXT);
CREATE TABLE user_skill (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_id TEXT, skill_name TEXT,
  skill_number TEXT, skill_level TEXT, skill_range TEXT, skill_type TEXT, skill_effect TEXT, frame_to_move TEXT);
CREATE TABLE user_task (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_id TEXT, task_number TEXT,
  task_type TEXT, task_city_number TEXT, task_npc_number TEXT, task_state TEXT);
CREATE TABLE bag_grid_number (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, bag_grid_number TEXT,
  use_state TEXT);
CREATE TABLE activity_system_message (pkid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, information_content TEXT,
  information_type TEXT, reward_type TEXT, goods_number TEXT, goods_name TEXT, goods_quantity TEXT,
  goods_property TEXT, time_start TEXT, time_end TEXT, user_id TEXT, state TEXT);
CREATE TABLE user_activity_data (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, type TEXT, value TEXT,
  expand_parameter TEXT);
CREATE TABLE user_instancing_state (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, activity_number TEXT,
  activity_state TEXT, complete_times TEXT, complete_datetime TEXT);
CREATE TABLE user_instancing_progress (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, activity_number TEXT,
  goal_number TEXT, expand TEXT);

-- ================================================================ the world
-- Cities. city_number is the city, sequence_number the order transfer points use (transfer_point.city_number and
-- goal_city_number hold sequence numbers). 43 is the gang city (HaveGangLayout flies to (43,1)); 22/4, 17/8 and
-- 21/14 are the pairs GangMapPromptLayout flies to; the flight sign's city list (BackpackRoleLayout) names the
-- cities 10-25 with their sequence numbers. New characters start in city 22.
INSERT INTO city (city_number, city_name, sequence_number, transfer_point_layer_id, tmx_name) VALUES
 (43, '帮派领地', 1, 2, 'city43.tmx'),
 (22, '车迟国', 4, 2, 'city22.tmx'),
 (17, '方寸山', 8, 2, 'city17.tmx'),
 (21, '玉华州', 14, 2, 'city21.tmx'),
 (9, '灵山', 17, 2, 'city9.tmx'),
 (10, '长安城', 0, 2, 'city10.tmx'),
 (11, '高老庄', 3, 2, 'city11.tmx'),
 (12, '扬州城', 2, 2, 'city12.tmx'),
 (13, '天宫', 12, 2, 'city13.tmx'),
 (14, '地府', 10, 2, 'city14.tmx'),
 (15, '东海龙宫', 9, 2, 'city15.tmx'),
 (16, '月宫', 15, 2, 'city16.tmx'),
 (18, '无底洞', 13, 2, 'city18.tmx'),
 (19, '普陀山', 11, 2, 'city19.tmx'),
 (20, '傲来国', 7, 2, 'city20.tmx'),
 (23, '女儿国', 5, 2, 'city23.tmx'),
 (24, '火焰山', 6, 2, 'city24.tmx'),
 (25, '雷音寺', 16, 2, 'city25.tmx');
-- 灵山 (sequence 17) is a map not yet open: the world map (cities below 26) lists it and refuses a flight there;
-- no transfer point leads there. The cities of the flight sign's list beyond the four above have one transfer point each, back to
-- 车迟国.

-- Transfer points: the map puts point 1 (left) at tile col 3 row 14 and point 2 (right) at col 34 row 14.
-- click_map_x/y is the top-left of the 128x75 trigger area (x = col*32, y = row*32-40); mapx/mapy is where a
-- character arriving at this point stands (beside the area), map_pos_x/y the map scroll for that spot.
INSERT INTO transfer_point (city_number, point_number, mapx, mapy, click_map_x, click_map_y, goal_city_number,
  goal_point_number, map_pos_x, map_pos_y) VALUES
 (1, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (4, 1, 288, 464, 96, 408, 1, 1, 0, -224),
 (4, 2, 1024, 464, 1088, 408, 8, 1, -480, -224),
 (8, 1, 288, 464, 96, 408, 4, 2, 0, -224),
 (8, 2, 1024, 464, 1088, 408, 14, 1, -480, -224),
 (14, 1, 288, 464, 96, 408, 8, 2, 0, -224),
 (0, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (3, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (2, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (12, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (10, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (9, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (15, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (13, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (11, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (7, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (5, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (6, 1, 288, 464, 96, 408, 4, 1, 0, -224),
 (16, 1, 288, 464, 96, 408, 4, 1, 0, -224);

-- NPCs. npc_type: 0 talk, 1 fight, 2 shop, 3 fight and catch. The logo names the images npc<logo>.png and the
-- map tileset npc<logo>; coordinate_x/y is the top-left of the 60x100 figure: x = col*32, y = (row+1)*32-100.
-- The shops NpcSellLayout titles (1004 medicine, 1005/1046 armour, 1008 food, 1011 weapons, 1045 books) are in 长安城.
INSERT INTO npc (npc_number, npc_name, npc_logo, npc_city_number, seizable, npc_level, npc_fight_quantity,
  npc_fight_number, npc_reward, npc_type, npc_dialog, coordinate_x, coordinate_y) VALUES
 (1001, '村长', 1001, 22, 0, 1, 0, '0', 0, 0, '少侠，城外妖怪横行，还请相助。', 320, 220),
 (1035, '驿丞', 1035, 22, 0, 1, 0, '0', 0, 0, '每日寻人，四海为家。', 448, 220),
 (1118, '捕头', 1118, 22, 0, 1, 0, '0', 0, 0, '悬赏榜上还有不少妖怪。', 576, 220),
 (1002, '武状元考官', 1002, 22, 0, 10, 0, '0', 0, 0, '武状元之位，能者居之。', 704, 220),
 (1162, '封神使者', 1162, 22, 0, 10, 0, '0', 0, 0, '封神榜上英雄辈出。', 832, 220),
 (1300, '帮派管理员', 1300, 22, 0, 1, 0, '0', 0, 0, '帮派事务，尽管找我。', 960, 220),
 (1101, '杂货商', 1101, 22, 0, 1, 0, '0', 0, 2, '小店货物齐全，欢迎选购。', 320, 572),
 (1201, '山贼', 1201, 22, 0, 3, 1, '1201', 1, 1, '此山是我开！', 576, 572),
 (1202, '山贼头目', 1202, 22, 0, 5, 3, '1202@1201@1203', 1, 1, '留下买路钱！', 704, 572),
 (1400, '小狐妖', 1400, 22, 1, 2, 1, '1400', 1, 3, '嘤嘤嘤……', 832, 572),
 (1175, '封神判官', 1175, 17, 0, 10, 0, '0', 0, 0, '封神榜第二关由我主持。', 448, 220),
 (1102, '药铺掌柜', 1102, 17, 0, 1, 0, '0', 0, 2, '丹药灵草，应有尽有。', 704, 220),
 (1203, '树妖', 1203, 17, 0, 6, 1, '1203', 1, 1, '沙沙沙……', 576, 572),
 (1401, '灵猴', 1401, 17, 1, 4, 1, '1401', 1, 3, '吱吱！', 832, 572),
 (1204, '石精', 1204, 21, 0, 8, 1, '1204', 1, 1, '擅闯者死！', 576, 572),
 (1301, '领地守卫', 1301, 43, 0, 10, 0, '0', 0, 0, '此乃帮派领地。', 576, 220),
 (1004, '药铺老板', 1004, 10, 0, 1, 0, '0', 0, 2, '跌打损伤，用我的药准没错。', 320, 220),
 (1005, '防具商', 1005, 10, 0, 1, 0, '0', 0, 2, '盔甲盾牌，护你周全。', 448, 220),
 (1008, '酒楼掌柜', 1008, 10, 0, 1, 0, '0', 0, 2, '热饭热菜，客官请用。', 576, 220),
 (1011, '兵器商', 1011, 10, 0, 1, 0, '0', 0, 2, '神兵利器，削铁如泥。', 704, 220),
 (1045, '书商', 1045, 10, 0, 1, 0, '0', 0, 2, '灵兽技能书，一读便会。', 832, 220),
 (1046, '鞋帽商', 1046, 10, 0, 1, 0, '0', 0, 2, '鞋子玉佩，也能防身。', 960, 220);

INSERT INTO npc_skill (npc_number, skill_name, skill_number, skill_level, skill_range, skill_type, skill_effect,
  frame_to_move) VALUES
 (1202, '奇袭', 17, 1, 1, 1, '10', 8),
 (1203, '五雷轰顶', 11, 1, 2, 1, '10', 8),
 (1204, '烈火燎原', 18, 1, 2, 1, '10', 8);

-- Goods. goods_type: 1 food, 2 prop, 9 gem, 10 pet token, 11 skill book, 14 synthesis material,
-- -3..-8 weapon, shield, armor, hat, shoe, adorn. goods_sell_type 2 = gold mall; goods_npc_number = the shop NPC
-- (a shop shows six goods).
-- Gem tiers are consecutive numbers (goodsnumber+1) with the colours of SyntheticGemLayout's chain.
-- Materials name their product in function_type; skill books name their skill.
INSERT INTO goods (goods_number, goods_name, goods_level, inlay_quantity_limit, goods_type, function_type,
  goods_npc_number, goods_price, goods_description, goods_color, goods_sell_type) VALUES
 (1001, '青铜剑', 1, 2, -3, 0, 1101, 100, '普通的青铜剑', -1, 0),
 (1002, '木盾', 1, 2, -4, 0, 1101, 100, '普通的木盾', -1, 0),
 (1003, '布衣', 1, 2, -5, 0, 1101, 100, '普通的布衣', -1, 0),
 (1004, '布帽', 1, 2, -6, 0, 1101, 80, '普通的布帽', -1, 0),
 (1005, '草鞋', 1, 2, -7, 0, 1046, 80, '普通的草鞋', -1, 0),
 (1006, '玉佩', 1, 2, -8, 0, 1046, 120, '普通的玉佩', -1, 0),
 (1007, '精钢剑', 10, 3, -3, 0, 0, 1000, '合成而得的精钢剑', -15609369, 1),
 (1008, '铁甲', 10, 3, -5, 0, 0, 1000, '合成而得的铁甲', -15609369, 1),
 (1012, '玉如意', 10, 3, -8, 0, 0, 1000, '封神岛活动所需的玉如意', -15609369, 1),
 (1101, '包子', 1, 0, 1, 0, 1101, 10, '恢复气血', -1, 0),
 (1102, '清茶', 1, 0, 1, 0, 1102, 10, '恢复气血和精神', -1, 0),
 (1113, '馒头', 1, 0, 1, 0, 1008, 10, '恢复气血', -1, 0),
 (1114, '金创药', 1, 0, 1, 0, 1004, 20, '恢复气血', -1, 0),
 (1508, '双倍经验卡', 1, 0, 2, 0, 0, 10, '一段时间内经验加倍', -1, 2),
 (1509, '悟性丹', 1, 0, 2, 0, 0, 10, '增加悟性', -1, 2),
 (1510, '飞行符', 1, 0, 2, 0, 1102, 50, '飞往其他城镇', -1, 2),
 (1511, '一换一帮派令牌', 1, 0, 2, 0, 0, 10, '帮派领地增益', -1, 2),
 (1512, '二换一帮派令牌', 1, 0, 2, 0, 0, 10, '帮派领地增益', -1, 2),
 (1513, '三换一帮派令牌', 1, 0, 2, 0, 0, 10, '帮派领地增益', -1, 2),
 (1514, '建帮令', 1, 0, 2, 0, 0, 100, '创建帮派', -1, 2),
 (1516, '小钱袋', 1, 0, 2, 0, 0, 10, '获得银两', -1, 2),
 (1517, '化龙果', 1, 0, 2, 0, 0, 10, '增加悟性', -1, 2),
 (1518, '银票', 1, 0, 2, 0, 0, 20, '获得银两', -1, 2),
 (1520, '捕兽符', 1, 0, 10, 0, 1101, 30, '捕捉妖怪', -1, 0),
 (1601, '一级攻击宝石', 1, 0, 9, 1, 1102, 50, '镶嵌增加攻击', -1, 0),
 (1602, '二级攻击宝石', 1, 0, 9, 1, 0, 200, '镶嵌增加攻击', -15609369, 1),
 (1603, '三级攻击宝石', 1, 0, 9, 1, 0, 800, '镶嵌增加攻击', -16711936, 1),
 (1604, '四级攻击宝石', 1, 0, 9, 1, 0, 3200, '镶嵌增加攻击', -1204476, 1),
 (1605, '五级攻击宝石', 1, 0, 9, 1, 0, 12800, '镶嵌增加攻击', -567589, 1),
 (1611, '一级防御宝石', 1, 0, 9, 2, 1102, 50, '镶嵌增加防御', -1, 0),
 (1612, '二级防御宝石', 1, 0, 9, 2, 0, 200, '镶嵌增加防御', -15609369, 1),
 (1613, '三级防御宝石', 1, 0, 9, 2, 0, 800, '镶嵌增加防御', -16711936, 1),
 (1614, '四级防御宝石', 1, 0, 9, 2, 0, 3200, '镶嵌增加防御', -1204476, 1),
 (1615, '五级防御宝石', 1, 0, 9, 2, 0, 12800, '镶嵌增加防御', -567589, 1),
 (1701, '精钢', 1, 0, 14, 1007, 1102, 100, '合成精钢剑', -1, 0),
 (1702, '铁片', 1, 0, 14, 1008, 1102, 100, '合成铁甲', -1, 0),
 (1801, '技能书·撕咬', 1, 0, 11, 20, 1045, 500, '灵兽技能', -1, 0),
 (1802, '技能书·护体', 1, 0, 11, 21, 1045, 500, '灵兽技能', -1, 0),
 (1803, '技能书·回春', 1, 0, 11, 22, 1045, 500, '灵兽技能', -1, 0),
 (1804, '技能书·狂暴', 1, 0, 11, 23, 0, 2000, '灵兽技能', -1, 2);

-- Rewards of the lucky wheel, the eggs and the online rewards (activities), the material of the material
-- instance (goods_sell_type 3 = a material activities ask for) and the token of the riddle activity (1000).
INSERT INTO goods (goods_number, goods_name, goods_level, inlay_quantity_limit, goods_type, function_type,
  goods_npc_number, goods_price, goods_description, goods_color, goods_sell_type) VALUES
 (1400, '桃花妖灵符', 1, 0, 10, 0, 0, 100, '幸运转盘的灵兽', -1, 0),
 (1401, '烈焰蟒灵符', 1, 0, 10, 0, 0, 100, '幸运转盘的灵兽', -1, 0),
 (1402, '狐美人灵符', 1, 0, 10, 0, 0, 100, '幸运转盘的灵兽', -1, 0),
 (1403, '火麒麟灵符', 1, 0, 10, 0, 0, 100, '幸运转盘的灵兽', -1, 0),
 (1404, '金翅大鹏灵符', 1, 0, 10, 0, 0, 100, '幸运转盘的灵兽', -1, 0),
 (1500, '攻击石', 1, 0, 9, 1, 0, 100, '镶嵌宝石', -1, 0),
 (15001, '攻击石(白色)', 1, 0, 9, 1, 0, 100, '镶嵌宝石', -1, 0),
 (15002, '攻击石(蓝色)', 1, 0, 9, 1, 0, 300, '镶嵌宝石', -15609369, 0),
 (15003, '攻击石(绿色)', 1, 0, 9, 1, 0, 900, '镶嵌宝石', -16711936, 0),
 (15004, '攻击石(橙色)', 1, 0, 9, 1, 0, 2700, '镶嵌宝石', -1204476, 0),
 (15005, '攻击石(紫色)', 1, 0, 9, 1, 0, 8100, '镶嵌宝石', -567589, 0),
 (1501, '防御石', 1, 0, 9, 2, 0, 100, '镶嵌宝石', -1, 0),
 (15011, '防御石(白色)', 1, 0, 9, 2, 0, 100, '镶嵌宝石', -1, 0),
 (15012, '防御石(蓝色)', 1, 0, 9, 2, 0, 300, '镶嵌宝石', -15609369, 0),
 (15013, '防御石(绿色)', 1, 0, 9, 2, 0, 900, '镶嵌宝石', -16711936, 0),
 (15014, '防御石(橙色)', 1, 0, 9, 2, 0, 2700, '镶嵌宝石', -1204476, 0),
 (15015, '防御石(紫色)', 1, 0, 9, 2, 0, 8100, '镶嵌宝石', -567589, 0),
 (1502, '生命石', 1, 0, 9, 3, 0, 100, '镶嵌宝石', -1, 0),
 (15021, '生命石(白色)', 1, 0, 9, 3, 0, 100, '镶嵌宝石', -1, 0),
 (15022, '生命石(蓝色)', 1, 0, 9, 3, 0, 300, '镶嵌宝石', -15609369, 0),
 (15023, '生命石(绿色)', 1, 0, 9, 3, 0, 900, '镶嵌宝石', -16711936, 0),
 (15024, '生命石(橙色)', 1, 0, 9, 3, 0, 2700, '镶嵌宝石', -1204476, 0),
 (15025, '生命石(紫色)', 1, 0, 9, 3, 0, 8100, '镶嵌宝石', -567589, 0),
 (1506, '双倍银两卡', 1, 0, 2, 0, 0, 20, '一段时间内银两加倍', -1, 2),
 (1507, '宠物令牌', 1, 0, 10, 0, 0, 50, '召唤灵兽', -1, 2),
 (1301, '技能书·天雷', 1, 0, 11, 20, 0, 500, '灵兽技能', -1, 0),
 (1302, '技能书·冰封', 1, 0, 11, 21, 0, 500, '灵兽技能', -1, 0),
 (1303, '技能书·疾风', 1, 0, 11, 22, 0, 500, '灵兽技能', -1, 0),
 (1304, '技能书·铁壁', 1, 0, 11, 23, 0, 500, '灵兽技能', -1, 0),
 (1305, '技能书·火焰', 1, 0, 11, 20, 0, 500, '灵兽技能', -1, 0),
 (1306, '技能书·回天', 1, 0, 11, 21, 0, 500, '灵兽技能', -1, 0),
 (1307, '技能书·神行', 1, 0, 11, 22, 0, 500, '灵兽技能', -1, 0),
 (1309, '技能书·吸血', 1, 0, 11, 23, 0, 500, '灵兽技能', -1, 0),
 (1014, '青铜刀', 1, 2, -3, 0, 1011, 150, '普通的装备', -1, 0),
 (1015, '铁盾', 1, 2, -4, 0, 1005, 150, '普通的装备', -1, 0),
 (1016, '皮甲', 1, 2, -5, 0, 1005, 150, '普通的装备', -1, 0),
 (1017, '铁盔', 1, 2, -6, 0, 1005, 150, '普通的装备', -1, 0),
 (1100, '蓝玉甲1100', 10, 2, -5, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1103, '蓝玉佩1103', 10, 2, -8, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1104, '蓝玉剑1104', 10, 2, -3, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1105, '蓝玉盾1105', 10, 2, -4, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1106, '蓝玉甲1106', 10, 2, -5, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1107, '蓝玉盔1107', 10, 2, -6, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1108, '蓝玉靴1108', 10, 2, -7, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1109, '蓝玉佩1109', 10, 2, -8, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1110, '蓝玉剑1110', 10, 2, -3, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1111, '蓝玉盾1111', 10, 2, -4, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1112, '蓝玉甲1112', 10, 2, -5, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1200, '蓝玉剑1200', 10, 2, -3, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1201, '蓝玉盾1201', 10, 2, -4, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1202, '蓝玉甲1202', 10, 2, -5, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1203, '蓝玉盔1203', 10, 2, -6, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1204, '蓝玉靴1204', 10, 2, -7, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1205, '蓝玉佩1205', 10, 2, -8, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1206, '蓝玉剑1206', 10, 2, -3, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1207, '蓝玉盾1207', 10, 2, -4, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1208, '蓝玉甲1208', 10, 2, -5, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1209, '蓝玉盔1209', 10, 2, -6, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1210, '蓝玉靴1210', 10, 2, -7, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1211, '蓝玉佩1211', 10, 2, -8, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1212, '蓝玉剑1212', 10, 2, -3, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1213, '蓝玉盾1213', 10, 2, -4, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1214, '蓝玉甲1214', 10, 2, -5, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1215, '蓝玉盔1215', 10, 2, -6, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1216, '蓝玉靴1216', 10, 2, -7, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1217, '蓝玉佩1217', 10, 2, -8, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1218, '蓝玉剑1218', 10, 2, -3, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1219, '蓝玉盾1219', 10, 2, -4, 0, 0, 800, '蓝色装备', -15609369, 0),
 (1703, '玄铁', 1, 0, 14, 0, 0, 100, '材料副本所需的材料', -1, 3),
 (1000, '异灵珠', 1, 0, 2, 0, 0, 100, '异灵迷局所需的信物', -1, 0);

-- bonus_type as BackpackAction and the equipment, gem and inlay screens read it: 1 blood, 2 spirit, 3 agile,
-- 4 attack, 5 defend, 6 crit, 8 luck, 9 treatment. bonus_value_type 0 is a flat value (attack and defend scaled by
-- the colour factor), any other a percentage. Food restores its values; equipment adds flat values; gems add the
-- percentages SyntheticGemLayout names for each colour (white, blue, green, orange, purple).
INSERT INTO goods_bonus_information (goods_number, bonus_type, bonus_value_type, bonus_value) VALUES
 (1101, 1, 1, 200), (1113, 1, 1, 150), (1114, 1, 1, 300),
 (1102, 1, 1, 150), (1102, 2, 1, 100),
 (1001, 4, 0, 20), (1002, 5, 0, 15), (1003, 5, 0, 20), (1004, 5, 0, 8), (1005, 5, 0, 8), (1006, 4, 0, 8),
 (1007, 4, 0, 80), (1008, 5, 0, 80),
 (1601, 4, 1, 2), (1602, 4, 1, 3), (1603, 4, 1, 4), (1604, 4, 1, 6), (1605, 4, 1, 7), (1605, 6, 1, 1),
 (15001, 4, 1, 2), (15002, 4, 1, 3), (15003, 4, 1, 4), (15004, 4, 1, 6), (15005, 4, 1, 7), (15005, 6, 1, 1),
 (1611, 5, 1, 2), (1612, 5, 1, 3), (1613, 5, 1, 4),
 (1614, 5, 1, 6), (1614, 9, 1, 1), (1615, 5, 1, 7), (1615, 9, 1, 1), (1615, 3, 0, 1),
 (15011, 5, 1, 2), (15012, 5, 1, 3), (15013, 5, 1, 4),
 (15014, 5, 1, 6), (15014, 9, 1, 1), (15015, 5, 1, 7), (15015, 9, 1, 1), (15015, 3, 0, 1),
 (15021, 1, 1, 2), (15022, 1, 1, 3), (15022, 2, 1, 2), (15023, 1, 1, 4), (15023, 2, 1, 4),
 (15024, 1, 1, 6), (15024, 2, 1, 6), (15025, 1, 1, 7), (15025, 2, 1, 7), (15025, 8, 0, 1);

-- issuer_number: a task number (is_task_reward 1; probability is the amount given) or an NPC number (0, battle
-- drop; probability in percent).
INSERT INTO goods_reward (issuer_number, reward_goods_number, is_task_reward, probability) VALUES
 (1280, 1101, 1, 5), (1282, 1601, 1, 1), (1285, 1510, 1, 1), (2000, 1101, 1, 2), (8000, 1520, 1, 1),
 (1201, 1101, 0, 50), (1202, 1701, 0, 50), (1203, 1702, 0, 50), (1204, 1601, 0, 50),
 (1204, 1703, 0, 30);

-- Skills: role skills 10-19 (SkillLayout's ten rows), levels 1-10; pet skills 20-23 (skill books).
-- skill_type 1 attack, 2 defend, 3 heal; skill_range 1 single, 2 all.
INSERT INTO skill (skill_number, skill_description, skill_name, skill_level, cust_silver, cust_understanding,
  skill_range, skill_type, skill_effect, frame_to_move) VALUES
 (10, '被动提高攻击', '菩提子', 1, 100, 10, 1, 1, '2', 8), (10, '被动提高攻击', '菩提子', 2, 200, 20, 1, 1, '4', 8),
 (10, '被动提高攻击', '菩提子', 3, 300, 30, 1, 1, '6', 8), (10, '被动提高攻击', '菩提子', 4, 400, 40, 1, 1, '8', 8),
 (10, '被动提高攻击', '菩提子', 5, 500, 50, 1, 1, '10', 8), (10, '被动提高攻击', '菩提子', 6, 600, 60, 1, 1, '12', 8),
 (10, '被动提高攻击', '菩提子', 7, 700, 70, 1, 1, '14', 8), (10, '被动提高攻击', '菩提子', 8, 800, 80, 1, 1, '16', 8),
 (10, '被动提高攻击', '菩提子', 9, 900, 90, 1, 1, '18', 8), (10, '被动提高攻击', '菩提子', 10, 1000, 100, 1, 1, '20', 8),
 (11, '雷击全体敌人', '五雷轰顶', 1, 100, 10, 2, 1, '10', 8), (11, '雷击全体敌人', '五雷轰顶', 2, 200, 20, 2, 1, '12', 8),
 (11, '雷击全体敌人', '五雷轰顶', 3, 300, 30, 2, 1, '14', 8), (11, '雷击全体敌人', '五雷轰顶', 4, 400, 40, 2, 1, '16', 8),
 (11, '雷击全体敌人', '五雷轰顶', 5, 500, 50, 2, 1, '18', 8), (11, '雷击全体敌人', '五雷轰顶', 6, 600, 60, 2, 1, '20', 8),
 (11, '雷击全体敌人', '五雷轰顶', 7, 700, 70, 2, 1, '22', 8), (11, '雷击全体敌人', '五雷轰顶', 8, 800, 80, 2, 1, '24', 8),
 (11, '雷击全体敌人', '五雷轰顶', 9, 900, 90, 2, 1, '26', 8), (11, '雷击全体敌人', '五雷轰顶', 10, 1000, 100, 2, 1, '28', 8),
 (12, '提高防御', '金刚护体', 1, 100, 10, 1, 2, '5', 8), (12, '提高防御', '金刚护体', 2, 200, 20, 1, 2, '7', 8),
 (12, '提高防御', '金刚护体', 3, 300, 30, 1, 2, '9', 8), (12, '提高防御', '金刚护体', 4, 400, 40, 1, 2, '11', 8),
 (12, '提高防御', '金刚护体', 5, 500, 50, 1, 2, '13', 8), (12, '提高防御', '金刚护体', 6, 600, 60, 1, 2, '15', 8),
 (12, '提高防御', '金刚护体', 7, 700, 70, 1, 2, '17', 8), (12, '提高防御', '金刚护体', 8, 800, 80, 1, 2, '19', 8),
 (12, '提高防御', '金刚护体', 9, 900, 90, 1, 2, '21', 8), (12, '提高防御', '金刚护体', 10, 1000, 100, 1, 2, '23', 8),
 (13, '攻击全体敌人', '天女散花', 1, 100, 10, 2, 1, '10', 8), (13, '攻击全体敌人', '天女散花', 2, 200, 20, 2, 1, '12', 8),
 (13, '攻击全体敌人', '天女散花', 3, 300, 30, 2, 1, '14', 8), (13, '攻击全体敌人', '天女散花', 4, 400, 40, 2, 1, '16', 8),
 (13, '攻击全体敌人', '天女散花', 5, 500, 50, 2, 1, '18', 8), (13, '攻击全体敌人', '天女散花', 6, 600, 60, 2, 1, '20', 8),
 (13, '攻击全体敌人', '天女散花', 7, 700, 70, 2, 1, '22', 8), (13, '攻击全体敌人', '天女散花', 8, 800, 80, 2, 1, '24', 8),
 (13, '攻击全体敌人', '天女散花', 9, 900, 90, 2, 1, '26', 8), (13, '攻击全体敌人', '天女散花', 10, 1000, 100, 2, 1, '28', 8),
 (14, '连击单体', '妙手', 1, 100, 10, 1, 1, '10', 8), (14, '连击单体', '妙手', 2, 200, 20, 1, 1, '12', 8),
 (14, '连击单体', '妙手', 3, 300, 30, 1, 1, '14', 8), (14, '连击单体', '妙手', 4, 400, 40, 1, 1, '16', 8),
 (14, '连击单体', '妙手', 5, 500, 50, 1, 1, '18', 8), (14, '连击单体', '妙手', 6, 600, 60, 1, 1, '20', 8),
 (14, '连击单体', '妙手', 7, 700, 70, 1, 1, '22', 8), (14, '连击单体', '妙手', 8, 800, 80, 1, 1, '24', 8),
 (14, '连击单体', '妙手', 9, 900, 90, 1, 1, '26', 8), (14, '连击单体', '妙手', 10, 1000, 100, 1, 1, '28', 8),
 (15, '恢复气血', '莲花宝典', 1, 100, 10, 1, 3, '10', 8), (15, '恢复气血', '莲花宝典', 2, 200, 20, 1, 3, '12', 8),
 (15, '恢复气血', '莲花宝典', 3, 300, 30, 1, 3, '14', 8), (15, '恢复气血', '莲花宝典', 4, 400, 40, 1, 3, '16', 8),
 (15, '恢复气血', '莲花宝典', 5, 500, 50, 1, 3, '18', 8), (15, '恢复气血', '莲花宝典', 6, 600, 60, 1, 3, '20', 8),
 (15, '恢复气血', '莲花宝典', 7, 700, 70, 1, 3, '22', 8), (15, '恢复气血', '莲花宝典', 8, 800, 80, 1, 3, '24', 8),
 (15, '恢复气血', '莲花宝典', 9, 900, 90, 1, 3, '26', 8), (15, '恢复气血', '莲花宝典', 10, 1000, 100, 1, 3, '28', 8),
 (16, '符咒攻击', '灵符降神', 1, 100, 10, 1, 1, '10', 8), (16, '符咒攻击', '灵符降神', 2, 200, 20, 1, 1, '12', 8),
 (16, '符咒攻击', '灵符降神', 3, 300, 30, 1, 1, '14', 8), (16, '符咒攻击', '灵符降神', 4, 400, 40, 1, 1, '16', 8),
 (16, '符咒攻击', '灵符降神', 5, 500, 50, 1, 1, '18', 8), (16, '符咒攻击', '灵符降神', 6, 600, 60, 1, 1, '20', 8),
 (16, '符咒攻击', '灵符降神', 7, 700, 70, 1, 1, '22', 8), (16, '符咒攻击', '灵符降神', 8, 800, 80, 1, 1, '24', 8),
 (16, '符咒攻击', '灵符降神', 9, 900, 90, 1, 1, '26', 8), (16, '符咒攻击', '灵符降神', 10, 1000, 100, 1, 1, '28', 8),
 (17, '突袭单体', '奇袭', 1, 100, 10, 1, 1, '10', 8), (17, '突袭单体', '奇袭', 2, 200, 20, 1, 1, '12', 8),
 (17, '突袭单体', '奇袭', 3, 300, 30, 1, 1, '14', 8), (17, '突袭单体', '奇袭', 4, 400, 40, 1, 1, '16', 8),
 (17, '突袭单体', '奇袭', 5, 500, 50, 1, 1, '18', 8), (17, '突袭单体', '奇袭', 6, 600, 60, 1, 1, '20', 8),
 (17, '突袭单体', '奇袭', 7, 700, 70, 1, 1, '22', 8), (17, '突袭单体', '奇袭', 8, 800, 80, 1, 1, '24', 8),
 (17, '突袭单体', '奇袭', 9, 900, 90, 1, 1, '26', 8), (17, '突袭单体', '奇袭', 10, 1000, 100, 1, 1, '28', 8),
 (18, '火攻全体', '烈火燎原', 1, 100, 10, 2, 1, '10', 8), (18, '火攻全体', '烈火燎原', 2, 200, 20, 2, 1, '12', 8),
 (18, '火攻全体', '烈火燎原', 3, 300, 30, 2, 1, '14', 8), (18, '火攻全体', '烈火燎原', 4, 400, 40, 2, 1, '16', 8),
 (18, '火攻全体', '烈火燎原', 5, 500, 50, 2, 1, '18', 8), (18, '火攻全体', '烈火燎原', 6, 600, 60, 2, 1, '20', 8),
 (18, '火攻全体', '烈火燎原', 7, 700, 70, 2, 1, '22', 8), (18, '火攻全体', '烈火燎原', 8, 800, 80, 2, 1, '24', 8),
 (18, '火攻全体', '烈火燎原', 9, 900, 90, 2, 1, '26', 8), (18, '火攻全体', '烈火燎原', 10, 1000, 100, 2, 1, '28', 8),
 (19, '全体恢复气血', '六道轮回', 1, 100, 10, 2, 3, '5', 8), (19, '全体恢复气血', '六道轮回', 2, 200, 20, 2, 3, '7', 8),
 (19, '全体恢复气血', '六道轮回', 3, 300, 30, 2, 3, '9', 8), (19, '全体恢复气血', '六道轮回', 4, 400, 40, 2, 3, '11', 8),
 (19, '全体恢复气血', '六道轮回', 5, 500, 50, 2, 3, '13', 8), (19, '全体恢复气血', '六道轮回', 6, 600, 60, 2, 3, '15', 8),
 (19, '全体恢复气血', '六道轮回', 7, 700, 70, 2, 3, '17', 8), (19, '全体恢复气血', '六道轮回', 8, 800, 80, 2, 3, '19', 8),
 (19, '全体恢复气血', '六道轮回', 9, 900, 90, 2, 3, '21', 8), (19, '全体恢复气血', '六道轮回', 10, 1000, 100, 2, 3, '23', 8),
 (20, '撕咬单体', '撕咬', 1, 100, 10, 1, 1, '10', 8), (20, '撕咬单体', '撕咬', 2, 200, 20, 1, 1, '12', 8),
 (21, '提高防御', '护体', 1, 100, 10, 1, 2, '5', 8), (21, '提高防御', '护体', 2, 200, 20, 1, 2, '7', 8),
 (22, '恢复气血', '回春', 1, 100, 10, 1, 3, '10', 8), (22, '恢复气血', '回春', 2, 200, 20, 1, 3, '12', 8),
 (23, '狂暴攻击', '狂暴', 1, 100, 10, 1, 1, '15', 8), (23, '狂暴攻击', '狂暴', 2, 200, 20, 1, 1, '18', 8);

-- Battle offsets for skill images on large screens, by skillNumber@logo (logo "1", "-1" or the member id).
INSERT INTO skill_model (skill_number, logo, x_offset_value, y_offset_value, screen_size) VALUES
 (11, '1', 541, 351, '1280@720'), (11, '-1', 0, 0, '1280@720'), (13, '1', 541, 351, '1280@720'),
 (13, '-1', 0, 0, '1280@720'), (18, '1', 541, 351, '1280@720'), (18, '-1', 0, 0, '1280@720'),
 (11, '1', 406, 263, '960@540'), (11, '-1', 0, 0, '960@540'), (13, '1', 406, 263, '960@540'),
 (13, '-1', 0, 0, '960@540'), (18, '1', 406, 263, '960@540'), (18, '-1', 0, 0, '960@540'),
 (11, '1', 541, 351, '800@480'), (13, '1', 541, 351, '800@480'), (18, '1', 541, 351, '800@480');

-- Tasks. Main line (type >= 10): 1280-1285, the chain ends at 1285. Type 2 chain 2000-2034 and type 8 chain
-- 8000-8008 wrap around (TaskWindowLayout). task_goal_type: 0 collect goods task_goal_number, 1 defeat NPC,
-- 2 collect a gem of quality task_goal_quality, 3 visit NPC, 4 talk to NPC.
INSERT INTO task (task_number, task_type, task_title, task_description, reward_print, task_release_npc_number,
  task_goal_type, task_goal_number, task_goal_quality, task_submit_npc, task_receive_talk, task_complete_talk,
  task_limit_level) VALUES
 (1280, 10, '初入江湖', '去见驿丞。', '经验 银两', '1001', 4, '1035', 0, 1035, '去城东找驿丞吧。', '你来了。', 1),
 (1281, 10, '驿丞的请托', '击败山贼。', '经验 银两', '1035', 1, '1201', 1, 1035, '山贼扰民，去教训他。', '干得好！', 1),
 (1282, 10, '山贼头目', '击败山贼头目。', '经验 宝石', '1035', 1, '1202', 1, 1001, '山贼头目还在作乱。', '多谢少侠！', 1),
 (1283, 10, '收集包子', '带一个包子给村长。', '经验 银两', '1001', 0, '1101', 1, 1001, '我饿了，帮我买个包子。', '真香！', 1),
 (1284, 10, '拜访捕头', '拜访捕头。', '经验 银两', '1001', 3, '1118', 0, 1118, '捕头找你。', '来得正好。', 1),
 (1285, 10, '宝石', '带来一颗一级宝石。', '经验 飞行符', '1118', 2, '1601', 1601, 1118, '给我找颗宝石。', '好宝石！', 1),
 (2000, 2, '寻人一', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2001, 2, '寻人二', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2002, 2, '寻人三', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2003, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2004, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2005, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2006, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2007, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2008, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2009, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2010, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2011, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2012, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2013, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2014, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2015, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2016, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2017, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2018, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2019, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2020, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2021, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2022, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2023, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2024, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2025, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2026, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2027, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2028, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2029, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2030, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2031, 2, '寻人', '替驿丞寻人。', '经验', '1001', 4, '1118', 0, 1118, '去找捕头。', '找到了。', 1),
 (2032, 2, '寻人', '替驿丞寻人。', '经验', '1118', 4, '1035', 0, 1035, '回去找驿丞。', '找到了。', 1),
 (2033, 2, '寻人', '替驿丞寻人。', '经验', '1035', 4, '1001', 0, 1001, '去找村长。', '找到了。', 1),
 (2034, 2, '寻人终', '替驿丞寻人。', '经验', '1001', 4, '1035', 0, 1035, '回去复命。', '辛苦了。', 1),
 (8000, 8, '悬赏一', '击败山贼。', '经验', '1118', 1, '1201', 1, 1118, '去击败山贼。', '好身手。', 1),
 (8001, 8, '悬赏二', '击败树妖。', '经验', '1118', 1, '1203', 1, 1118, '去方寸山击败树妖。', '好身手。', 1),
 (8002, 8, '悬赏三', '击败石精。', '经验', '1118', 1, '1204', 1, 1118, '去玉华州击败石精。', '好身手。', 1),
 (8003, 8, '悬赏四', '击败山贼头目。', '经验', '1118', 1, '1202', 1, 1118, '去击败山贼头目。', '好身手。', 1),
 (8004, 8, '悬赏五', '击败山贼。', '经验', '1118', 1, '1201', 1, 1118, '去击败山贼。', '好身手。', 1),
 (8005, 8, '悬赏六', '击败树妖。', '经验', '1118', 1, '1203', 1, 1118, '去方寸山击败树妖。', '好身手。', 1),
 (8006, 8, '悬赏七', '击败石精。', '经验', '1118', 1, '1204', 1, 1118, '去玉华州击败石精。', '好身手。', 1),
 (8007, 8, '悬赏八', '击败山贼头目。', '经验', '1118', 1, '1202', 1, 1118, '去击败山贼头目。', '好身手。', 1),
 (8008, 8, '悬赏终', '击败山贼。', '经验', '1118', 1, '1201', 1, 1118, '去击败山贼。', '悬赏完成。', 1),
 (3000, 3, '武状元', '挑战武状元。', '称号', '1002', 1, '1002', 1, 1002, '@title榜武状元乃@name，你可敢挑战？', '你夺得了@title榜武状元！', 1),
 (5000, 5, '封神榜', '挑战封神榜。', '称号', '1175', 1, '1175', 1, 1175, '福神@1，禄神@2，寿神@3，喜神@4。', '你受封@title！', 1),
 (5001, 5, '封神榜', '挑战封神榜。', '称号', '1162', 1, '1162', 1, 1162, '财神@5，食神@6，文神@7，武神@8。', '你受封@title！', 1);

-- Pets: pet_number = catchable NPC logo + advanced level (BattleLogic catches "logo"+level); 14022, 14032 and
-- 14042 are the 2-star pets of the lucky wheel (LuckyLotteryLayout).
INSERT INTO pet_information (pet_number, pet_name, pet_blood, pet_spirit, pet_agile, pet_crit, pet_level,
  adopt_level, advanced_level, pet_talents, frame_to_play) VALUES
 (14001, '小狐妖', 300, 100, 20, 5, 1, 1, 1, 10, 6),
 (14002, '桃花妖', 400, 150, 25, 6, 1, 1, 2, 12, 6),
 (14011, '灵猴', 350, 120, 30, 5, 1, 1, 1, 10, 6),
 (14012, '烈焰蟒', 450, 160, 35, 6, 1, 1, 2, 12, 6),
 (14022, '狐美人', 420, 160, 28, 6, 1, 1, 2, 12, 6),
 (14032, '火麒麟', 480, 170, 30, 7, 1, 1, 2, 12, 6),
 (14042, '金翅大鹏', 460, 150, 40, 7, 1, 1, 2, 12, 6);
INSERT INTO pet_information_skill (pet_number, pet_skill_number) VALUES
 (14001, 20), (14002, 20), (14002, 21), (14011, 22), (14012, 22), (14012, 23), (14022, 20), (14022, 22),
 (14032, 20), (14032, 23), (14042, 21), (14042, 23);

-- Name/bar offsets in battle: "user"+logo for the five roles, "pet"+first four digits of the pet number.
INSERT INTO logo_offset (logo, namex, namey, bloodx, bloody, spritex, spritey, commonShake, positionx, positiony) VALUES
 ('user1', 0, -10, 0, -6, 0, 0, 7, 0, 0), ('user2', 0, -10, 0, -6, 0, 0, 7, 0, 0),
 ('user3', 0, -10, 0, -6, 0, 0, 7, 0, 0), ('user4', 0, -10, 0, -6, 0, 0, 7, 0, 0),
 ('user5', 0, -10, 0, -6, 0, 0, 7, 0, 0), ('pet1400', 0, -10, 0, -6, 0, 0, 7, 0, 0),
 ('pet1401', 0, -10, 0, -6, 0, 0, 7, 0, 0), ('pet1402', 0, -10, 0, -6, 0, 0, 7, 0, 0),
 ('pet1403', 0, -10, 0, -6, 0, 0, 7, 0, 0), ('pet1404', 0, -10, 0, -6, 0, 0, 7, 0, 0);

INSERT INTO blood_sprite_comparison (level, blood, sprite) VALUES
 (1, 500, 200), (2, 560, 220), (3, 620, 240), (4, 680, 260), (5, 740, 280), (6, 800, 300), (7, 860, 320),
 (8, 920, 340), (9, 980, 360), (10, 1040, 380), (11, 1100, 400), (12, 1160, 420), (13, 1220, 440),
 (14, 1280, 460), (15, 1340, 480), (16, 1400, 500), (17, 1460, 520), (18, 1520, 540), (19, 1580, 560),
 (20, 1640, 580), (21, 1700, 600), (22, 1760, 620), (23, 1820, 640), (24, 1880, 660), (25, 1940, 680),
 (26, 2000, 700), (27, 2060, 720), (28, 2120, 740), (29, 2180, 760), (30, 2240, 780);

INSERT INTO gang_manor_parameter (manor_level, wage_base, the_big_attack, the_big_defend, the_big_blood,
  erdangjia_attack, erdangjia_defend, erdangjia_blood, elder_attack, elder_defend, elder_blood) VALUES
 (1, 100, 300, 200, 10000, 200, 150, 6000, 150, 100, 4000),
 (2, 200, 400, 300, 15000, 300, 200, 9000, 200, 150, 6000),
 (3, 300, 500, 400, 20000, 400, 250, 12000, 250, 200, 8000);

-- recharge_type 1: recharge packs by amount, 15 tiers 10..10000 (RechargeRecordLayout); 2: level packs at 10..70 (LevelRecordLayout).
-- gift_type as ActivitySystemMessageAction.rewardNoGold reads it: 2 silver, 3 goods (gift_number/gift_property), 4 pet.
INSERT INTO recharge_gift_bag (id, recharge_type, receive_limit, gift_number, gift_name, gift_quantity, gift_type,
  gift_property) VALUES
 (1, 1, 10, 1510, '飞行符', 5, 3, 0),
 (2, 1, 50, 1508, '双倍经验卡', 2, 3, 0),
 (3, 1, 100, 1514, '建帮令', 1, 3, 0),
 (4, 2, 10, 1101, '包子', 10, 3, 0),
 (5, 2, 10, 0, '银两', 1000, 2, 0),
 (6, 2, 20, 1601, '一级攻击宝石', 2, 3, 0),
 (7, 2, 30, 1510, '飞行符', 3, 3, 0),
 (8, 1, 30, 0, '银两', 3000, 2, 0),
 (9, 1, 200, 0, '银两', 20000, 2, 0),
 (10, 1, 300, 0, '银两', 30000, 2, 0),
 (11, 1, 500, 0, '银两', 50000, 2, 0),
 (12, 1, 800, 0, '银两', 80000, 2, 0),
 (13, 1, 1000, 0, '银两', 100000, 2, 0),
 (14, 1, 1500, 0, '银两', 150000, 2, 0),
 (15, 1, 2000, 0, '银两', 200000, 2, 0),
 (16, 1, 3500, 0, '银两', 350000, 2, 0),
 (17, 1, 5000, 0, '银两', 500000, 2, 0),
 (18, 1, 8000, 0, '银两', 800000, 2, 0),
 (19, 1, 10000, 0, '银两', 1000000, 2, 0),
 (20, 2, 40, 1510, '飞行符', 5, 3, 0),
 (21, 2, 50, 1602, '二级攻击宝石', 1, 3, 0),
 (22, 2, 60, 1508, '双倍经验卡', 3, 3, 0),
 (23, 2, 70, 1603, '三级攻击宝石', 1, 3, 0);

-- The four manors of city 43: manor_id is the gid the map puts in layer3, manor_position the image.
-- The server's sync replaces these rows.
INSERT INTO gang_manor_map (manor_id, manor_role, manor_role_name, manor_gang_id, manor_gang_name, manor_position,
  manor_click_x, manor_click_y) VALUES
 (901, 0, '大当家', 0, '无', 'gang_manor1.png', 320, 416),
 (902, 0, '大当家', 0, '无', 'gang_manor2.png', 512, 416),
 (903, 0, '大当家', 0, '无', 'gang_manor3.png', 704, 416),
 (904, 0, '大当家', 0, '无', 'gang_manor4.png', 896, 416);

-- The 48 bag cells b01..b48, all free; the sync only updates use_state (LoadAction).
INSERT INTO bag_grid_number (user_id, bag_grid_number, use_state) VALUES
 (NULL, 'b01', 0), (NULL, 'b02', 0), (NULL, 'b03', 0), (NULL, 'b04', 0), (NULL, 'b05', 0), (NULL, 'b06', 0),
 (NULL, 'b07', 0), (NULL, 'b08', 0), (NULL, 'b09', 0), (NULL, 'b10', 0), (NULL, 'b11', 0), (NULL, 'b12', 0),
 (NULL, 'b13', 0), (NULL, 'b14', 0), (NULL, 'b15', 0), (NULL, 'b16', 0), (NULL, 'b17', 0), (NULL, 'b18', 0),
 (NULL, 'b19', 0), (NULL, 'b20', 0), (NULL, 'b21', 0), (NULL, 'b22', 0), (NULL, 'b23', 0), (NULL, 'b24', 0),
 (NULL, 'b25', 0), (NULL, 'b26', 0), (NULL, 'b27', 0), (NULL, 'b28', 0), (NULL, 'b29', 0), (NULL, 'b30', 0),
 (NULL, 'b31', 0), (NULL, 'b32', 0), (NULL, 'b33', 0), (NULL, 'b34', 0), (NULL, 'b35', 0), (NULL, 'b36', 0),
 (NULL, 'b37', 0), (NULL, 'b38', 0), (NULL, 'b39', 0), (NULL, 'b40', 0), (NULL, 'b41', 0), (NULL, 'b42', 0),
 (NULL, 'b43', 0), (NULL, 'b44', 0), (NULL, 'b45', 0), (NULL, 'b46', 0), (NULL, 'b47', 0), (NULL, 'b48', 0);
