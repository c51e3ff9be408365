#!/usr/bin/env python3
"""Writes the placeholder art and the city maps under src/main/assets.

Usage (from the project root): /usr/bin/python3 tools/placeholders.py
(Debian's python3 with python3-pil; the font is DejaVu Sans Bold of Debian's fonts-dejavu-core.)

* assets/resources/<name>: one plain shape per image name the code loads: every literal "x.png" in
  src/main/java, and each name family built from ids, for the ids in src/main/db/journey.sql, at the
  size the code shows it. An image the code shows as a control or a control's text carries a word
  from its name (see word()). Stored as util/BitmapDecoder reads them: byte 0 of every 1024-byte
  block XOR 0x99.
* assets/tmx/<city.tmx_name>: a plain map per city of journey.sql, in the form com.android.tmx
  reads (XML <tile gid/> data, a "collision" layer, layer1..n, NPC tilesets named npc<logo>,
  negative gid = transfer point where the transfer_point rows put it).

The PNGs are written with zlib/struct; PIL only draws the words. Same input, same bytes.
"""
import glob
import hashlib
import os
import re
import sqlite3
import struct
import zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src", "main", "assets", "resources")
TMX = os.path.join(ROOT, "src", "main", "assets", "tmx")
SQL = os.path.join(ROOT, "src", "main", "db", "journey.sql")
JAVA = os.path.join(ROOT, "src", "main", "java")

FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"  # package fonts-dejavu-core
TILE = 32
MAP_W, MAP_H = 40, 30
WALK = 2  # collision value of a walkable cell: the actor is drawn with layer2
GID_GRASS, GID_PATH, GID_WALL = 1, 2, 3
TRANSFER_CELLS = {1: (3, 14), 2: (34, 14)}  # point_number -> (col, row); journey.sql agrees

# ------------------------------------------------------------------ PNG


def png(width, height, rgb, shape, word=None):
    """A paletted PNG: index 0 transparent, index 1 the colour, filled with shape. With a word that
    fits, 2 bits a pixel: index 2 the word's edge, index 3 its ink."""
    ink = word and word_ink(width, height, word, shape)
    depth = 2 if ink else 1
    rows = []
    r = min(width, height) // 4
    t = max(2, min(width, height) // 24)  # a ring's thickness
    for y in range(height):
        bits = []
        for x in range(width):
            if shape == "circle":
                cx, cy = (width - 1) / 2.0, (height - 1) / 2.0
                inside = ((x - cx) / (width / 2.0)) ** 2 + ((y - cy) / (height / 2.0)) ** 2 <= 1.0
            elif shape == "rect":
                inside = True
            else:  # rounded rectangle; a ring leaves its inner part open
                dx = max(r - x, x - (width - 1 - r), 0)
                dy = max(r - y, y - (height - 1 - r), 0)
                inside = dx * dx + dy * dy <= r * r
                if shape == "ring" and t <= x < width - t and t <= y < height - t:
                    inside = False
            bits.append((ink[y][x] if ink and ink[y][x] else 1) if inside else 0)
        row = bytearray([0])
        per = 8 // depth
        for i in range(0, width, per):
            byte = 0
            for j, b in enumerate(bits[i:i + per]):
                byte |= b << (8 - depth * (j + 1))
            row.append(byte)
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

    palette = bytes([0, 0, 0]) + bytes(rgb)
    if ink:  # dark ink on a light shape, light ink on a dark one; the edge halfway
        light = 0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2] >= 140
        fg = (20, 20, 20) if light else (255, 255, 255)
        palette += bytes((a + b) // 2 for a, b in zip(rgb, fg)) + bytes(fg)
    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, depth, 3, 0, 0, 0))
            + chunk(b"PLTE", palette)
            + chunk(b"tRNS", bytes([0, 255]))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9))
            + chunk(b"IEND", b""))


def word_ink(width, height, word, shape):
    """The word centred on the shape, at the largest size (5-24 px) that fits it on one line, a line a
    part or (tall shapes) a letter a line; else its last part: rows of 0 (none), 2 (edge) or 3 (ink);
    None when nothing fits."""
    from PIL import Image, ImageDraw, ImageFont
    if shape == "circle":
        box_w, box_h = width * 0.7, height * 0.7
    else:
        box_w, box_h = width - max(2, width // 10), height - max(2, height // 8)
    parts = re.sub(r"(?<=[A-Za-z])(?=[0-9])", " ", word).split()  # a number is a part too
    texts = [word, "\n".join(parts)] + (["\n".join(word.replace(" ", ""))] if height >= 2 * width else [])
    measure = ImageDraw.Draw(Image.new("L", (1, 1)))
    for size in range(min(24, int(box_h)), 4, -1):
        font = ImageFont.truetype(FONT, size)
        for text in texts:
            left, top, right, bottom = measure.multiline_textbbox((0, 0), text, font=font, spacing=0, align="center")
            if right - left <= box_w and bottom - top <= box_h:
                img = Image.new("L", (width, height), 0)
                xy = (round((width - right - left) / 2.0), round((height - bottom - top) / 2.0))
                ImageDraw.Draw(img).multiline_text(xy, text, fill=255, font=font, spacing=0, align="center")
                px = img.load()
                return [[3 if px[x, y] >= 170 else 2 if px[x, y] >= 85 else 0 for x in range(width)]
                        for y in range(height)]
    return word_ink(width, height, word.split()[-1], shape) if " " in word else None


def xor_blocks(data):
    """BitmapDecoder's form: byte 0 of each 1024-byte block flipped with 0x99."""
    out = bytearray(data)
    for i in range(0, len(out), 1024):
        out[i] ^= 0x99
    return bytes(out)


def colour(name):
    """Hue from the name's prefix; state and role suffixes shift it so they tell apart."""
    stem = name[:-4]
    prefix = re.split(r"[_0-9]", stem)[0] or stem
    h = hashlib.md5(prefix.encode()).digest()
    rgb = [64 + h[0] % 160, 64 + h[1] % 160, 64 + h[2] % 160]
    low = stem.lower()
    if re.search(r"(bg|back|frame|kuang|di)\d*$|_bg|bg_", low):
        rgb = [c // 3 for c in rgb]  # backgrounds dark so text stays readable
    if re.search(r"(_on|_down|_selected|_select|_light|down|selected|1)$", low):
        rgb = [min(255, c + 70) for c in rgb[::-1]]
    elif re.search(r"(_off|_up|_null|_gray|_grey|0)$", low):
        g = sum(rgb) // 3
        rgb = [g, g, g]
    return rgb


def shape(name):
    low = name.lower()
    if re.search(r"^(upmenu_flash|fight_menu_(not_null|selected))", low):
        return "ring"  # frames drawn over a menu entry: open, so the entry's word shows through
    if re.search(r"(circle|round|flash|star|digital|rocker|ball|head|lt_|_logo)", low):
        return "circle"
    if re.search(r"^(fight_bg|login_bg|map_tiles|.*_bg\.png$)", low):
        return "rect"
    return "rounded"


# ------------------------------------------------------------------ words on controls
# An image gets a word when the code shows it as a control or as a control's text, as read from the
# code: the views whose ids the touch handlers test (OnTouchMethod -> returnClickedId -> id.equals),
# LoginAnimationSurfaceView's click areas (enterGame, createbg/createtxt) and MainView's login button,
# UIView's menu, AppLayout's top row, joystick and task-guide buttons, BattleView's menu entries and
# result buttons, and the text images laid over button backgrounds. Backgrounds, frames, portraits,
# items (but the battle menu's goods, see write_images), pet icons, digits and emoticons keep their
# plain shape, even where they are tapped.
WORD_PATTERN = re.compile(r"""
    (^|_)txt(?!.*(bg|input|title)$)      # text images: task_txt_*, gang_txt_*, bonus_txt3, login_txt3, omap_txt_zudui
  | ^(enter|challenge)_                  # the NPC window's entry and duel texts
  | ^(menu|upmenu|downmenu)_(?!flash)    # UIView's menu, the top row, the battle menu (menu_skill<n> too)
  | (^|_)btn(_(?!bg)|$)                  # close, task-guide, system, charge, buy buttons; task_btn_<x> texts
  | ^backpack_(words\d|word\d\d\d)      # confirm, cancel, use, sell, inlay ... texts
""", re.X)
WORD_NAMES = set("""
    server_start_dark server_start_light rockerball mapguide fight_okbtn_victory fight_okbtn_failure
    activity_fangqi activity_jieshou activity_wancheng arena_challenge arena_receive_dark arena_receive_light
    arena_receive_reward backpack_Backpack1 backpack_Backpack2 backpack_Backpack3 backpack_Backpack4
    backpack_Backpack11 backpack_Backpack22 backpack_Backpack33 backpack_Backpack44 backpack_left backpack_right
    chat_baitanwupin chat_chakanciren chat_charu chat_jiaweihaoyou chat_qiecuo chat_querencharu chat_querengoumai
    chat_quanbu0 chat_quanbu1 chat_shijie0 chat_shijie1 chat_siliao0 chat_siliao1 chat_siliao3 chat_xitong0
    chat_xitong1 chat_bangpai0 chat_bangpai1 email message email_clasp email_delete email_drawgoods email_fajian
    email_fajian_x email_friend email_reply email_send email_shoujian email_shoujian_x email_withdraw1 email_xiexin
    gang_map_chechi gang_map_fangcun gang_map_faqi gang_map_juanzeng gang_map_queren gang_map_querenchuan
    gang_map_tuichu gang_map_yuhua gang_mapchuangjian hecheng_baoshi hecheng_chongwu hecheng_fangju hecheng_queren
    hecheng_wuqi hecheng_xian hecheng_zidong hecheng_gou hecheng_gouxuan lottery_start message_draw message_refuse
    op_guide_left op_guide_right opt_map_city opt_map_world pay_lastpage pay_nextpage pet_Writing4 pet_Writing5
    pet_Writing6 pet_Writing7 pet_Writing16 pet_Writing23 petd petl receive_reward_dark receive_reward_light
    receive_reward_already online_reward time_reward period_reward shang_goumai shang_l shang_r skill_button
    skill_button1 team_likai team_tichu tuolikasi zhouwei_caidan zhouwei_hao0 zhouwei_hao1 zhouwei_zhouwei0
    zhouwei_zhouwei1 zhouwei_shang zhouwei_xia zhouwei_upgengduo zhouwei_upzudui
""".split())


def word(name):
    """The word of a control's image, or None: its name without the screen prefix and the parts txt,
    btn, map (task_txt_attack -> "attack", enter_wuzhuangyuan -> "wuzhuangyuan", menu_auto_atack ->
    "auto atack"); the prefix stays where nothing or only a number is left (bang_txt1 -> "bang 1")."""
    stem = name[:-4]
    if not (WORD_PATTERN.search(stem) or stem in WORD_NAMES):
        return None
    parts = stem.split("_")
    rest = [re.sub(r"^txt", "", p) for p in parts[1:]] or parts
    rest = [p for p in rest if p not in ("", "btn", "map")]
    if not rest or "".join(rest).isdigit():
        rest = parts[:1] + rest
    return " ".join(rest)


# ------------------------------------------------------------------ names the code loads


def literal_names():
    names = {}
    size_after = re.compile(r'\w*Bitmap\w*\(\s*"([A-Za-z0-9_.]+\.png)"\s*,\s*(\d+)\s*,\s*(\d+)(?:\s*,\s*(\d+))?')
    size_view = re.compile(r'"([A-Za-z0-9_.]+\.png)"\s*,\s*([^,()]+)\s*,\s*[^,()"]+,\s*[^,()"]+,\s*(\d+)\s*,\s*(\d+)')
    size_before = re.compile(r'"(\w+)"[^;"]*?(-?\d+)\s*,\s*(-?\d+)\s*,\s*"([A-Za-z0-9_.]+\.png)"')
    for path in sorted(glob.glob(os.path.join(JAVA, "**", "*.java"), recursive=True)):
        with open(path, encoding="utf-8", errors="replace") as f:
            src = f.read()
        # the layouts' initImageView and updateImageView take (height, width); the login surface's (width, height)
        swap = re.search(r"void initImageView\([^)]*int heigh\w*\s*,\s*int width", src) is not None
        by_id = {}  # view id -> size, for the images updateImageView swaps in at the view's size (-1)
        for m in re.finditer(r'"([A-Za-z0-9_.]+\.png)"', src):
            names.setdefault(m.group(1), None)
        for m in size_after.finditer(src):
            w, h = int(m.group(2)), int(m.group(3))
            if w in (0, 1) and m.group(4):  # (name, 0|1, w, h)
                w, h = h, int(m.group(4))
            if w > 1 and h > 1 and names.get(m.group(1)) is None:
                names[m.group(1)] = (w, h)
        for m in size_view.finditer(src):
            w, h = int(m.group(3)), int(m.group(4))
            if swap:
                w, h = h, w
            if w > 1 and h > 1:
                by_id.setdefault(m.group(2).strip().strip('"'), (w, h))
                if names.get(m.group(1)) is None:
                    names[m.group(1)] = (w, h)
        for m in size_before.finditer(src):
            h, w = int(m.group(2)), int(m.group(3))
            size = (w, h) if w > 1 and h > 1 else by_id.get(m.group(1))
            if size and names.get(m.group(4)) is None:
                names[m.group(4)] = size
        # an ImageView set up field by field: setWidth/setHeight of the view that setBitMapName names
        for m in re.finditer(r'(\w+)\.setBitMapName\("([A-Za-z0-9_.]+\.png)"\)', src):
            new = r"\b%s\s*=\s*new ImageView\(\)" % m.group(1)
            born = [b.start() for b in re.finditer(new, src[:m.start()])]
            after = re.search(new, src[m.end():])
            part = src[born[-1] if born else 0:m.end() + after.start() if after else len(src)]
            w = re.search(r"\b%s\.setWidth\((\d+)\)" % m.group(1), part)
            h = re.search(r"\b%s\.setHeight\((\d+)\)" % m.group(1), part)
            if w and h and int(w.group(1)) > 1 and int(h.group(1)) > 1 and names.get(m.group(2)) is None:
                names[m.group(2)] = (int(w.group(1)), int(h.group(1)))
    return names


def world():
    db = sqlite3.connect(":memory:")
    with open(SQL, encoding="utf-8") as f:
        db.executescript(f.read())
    return db


def family_names(db):
    """Names built at run time from ids (engine.md 2.1), for the ids of journey.sql."""
    fam = {}
    roles = range(1, 6)
    goods = [r[0] for r in db.execute("select goods_number from goods")]
    npcs = [r[0] for r in db.execute("select distinct npc_logo from npc")]
    pets = sorted({str(r[0])[:4] for r in db.execute("select pet_number from pet_information")})
    skills = [r[0] for r in db.execute("select distinct skill_number from skill")]
    cities = [r[0] for r in db.execute("select city_number from city")]
    manors = [r[0] for r in db.execute("select manor_position from gang_manor_map")]
    for g in goods:
        fam["item%s.png" % str(g)[:4]] = (48, 48)
    for n in npcs:
        fam["npc%s.png" % n] = (60, 100)
    for n in range(1301, 1306):
        fam["npc%d.png" % n] = (60, 100)  # the gang leader portraits to pick (CreateGangTokenLayout)
    for r in db.execute("select npc_logo from npc where seizable = 1"):
        fam["item%s.png" % r[0]] = (54, 54)  # a caught pet on the battle result (BattleLogic)
    for p in pets:
        fam["pet_Head%s.png" % p] = (60, 60)
        fam["pet_Body%s.png" % p] = (103, 179)
        fam["pet%s_right.png" % p] = (60, 100)
    for r in roles:
        fam["actor%d.png" % r] = (630, 440)  # 4 rows x 7 frames of 90x110, cut by AppLayout
        fam["role%d_right.png" % r] = (60, 100)
        fam["role_Body%d.png" % r] = (103, 179)
        fam["lt_%d.png" % r] = (60, 50)
        fam["zhouwei_head%d.png" % r] = (63, 63)  # nearby/friend list portraits (AroundAndFriendLayout)
        fam["op_head%d.png" % r] = (60, 60)
        fam["op_head%d_logo.png" % r] = (60, 60)
        fam["login_role%d.png" % r] = (70, 110)
        fam["login_intro%d.png" % r] = (123, 193)
    for s in skills:
        fam["menu_skill%s.png" % s] = (66, 66)
        fam["pet_Fire%s0.png" % s] = (40, 40)
        fam["pet_Fire%s1.png" % s] = (40, 40)
    for c in cities:
        fam["citytxt_%s.png" % c] = (82, 44)
        fam["omap_city_%s.png" % c] = (200, 150)
    for m in manors:
        fam[m] = (60, 100)
    for n in range(0, 100):
        fam["pet_Digital%d.png" % n] = (16, 20)
    for n in range(0, 10):
        fam["backpack_word%d.png" % n] = (16, 20)
    for i, size in ((1, (48, 50)), (2, (88, 92)), (3, (33, 35)), (4, (69, 72))):
        for n in range(1, 11):
            fam["login_%dcrane%d.png" % (i, n)] = size
    for n in range(1, 4):
        fam["op_guide_s%d.png" % n] = (87, 78)
    for n in range(1, 15):
        fam["activity_%d.png" % n] = (65, 66)
        fam["activity_x%d.png" % n] = (120, 40)
    for n in range(1, 17):
        fam["f%02d.png" % n] = (24, 24)  # chat emoticons
    for n in range(11, 21):
        fam["fight_bg_%d.png" % n] = (800, 480)
    fam["map_tiles.png"] = (4 * TILE, TILE)
    return fam


FIXED = {
    "fight_blood.png": (55, 17),         # bars 55x5 at y 0, 6, 12 (BattleView)
    "fight_effect_value.png": (248, 68),  # digit atlas: rects up to x 245, y 67 (BattleView)
}


def write_images(db):
    os.makedirs(RES, exist_ok=True)
    lit = literal_names()
    fam = family_names(db)
    all_names = dict((n, s) for n, s in lit.items())
    for n, s in fam.items():
        all_names[n] = s
    all_names.update(FIXED)
    # the battle menu's goods entries: item<n> of the goods it uses (goods_type 1, BattleLogic) get their name
    goods = {"item%s.png" % str(g)[:4] for (g,) in db.execute("select goods_number from goods where goods_type = 1")}
    for name, size in sorted(all_names.items()):
        w, h = size or (32, 32)
        if name == "map_tiles.png":
            data = tiles_png()
        elif name.startswith("actor") and size == (630, 440):
            data = png(w, h, colour(name), "rect")
        else:
            data = png(w, h, colour(name), shape(name), word(name) or (name[:-4] if name in goods else None))
        with open(os.path.join(RES, name), "wb") as f:
            f.write(xor_blocks(data))
    return lit, fam


def tiles_png():
    """The ground tileset: grass, path, wall, spare; 32x32 each, one palette."""
    pal = [(70, 140, 60), (170, 150, 100), (90, 80, 80), (60, 100, 140)]
    rows = []
    for y in range(TILE):
        row = bytearray([0])
        for x in range(4 * TILE):
            idx = x // TILE
            edge = (x % TILE in (0, TILE - 1)) or (y in (0, TILE - 1))
            row.append(2 if (idx == 2 and edge) else idx)
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", 4 * TILE, TILE, 8, 3, 0, 0, 0))
            + chunk(b"PLTE", b"".join(bytes(c) for c in pal))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9))
            + chunk(b"IEND", b""))


# ------------------------------------------------------------------ maps


def layer_xml(name, grid):
    cells = "".join('<tile gid="%d"/>' % g for row in grid for g in row)
    return ' <layer name="%s" width="%d" height="%d">\n  <data>%s</data>\n </layer>\n' % (
        name, MAP_W, MAP_H, cells)


def write_maps(db):
    os.makedirs(TMX, exist_ok=True)
    for city, seq, tmx_name in db.execute("select city_number, sequence_number, tmx_name from city"):
        border = lambda c, r: c in (0, MAP_W - 1) or r in (0, MAP_H - 1)
        collision = [[-1 if border(c, r) else WALK for c in range(MAP_W)] for r in range(MAP_H)]
        ground = [[GID_PATH if r in (14, 15) else GID_GRASS for c in range(MAP_W)] for r in range(MAP_H)]
        objects = [[GID_WALL if border(c, r) else 0 for c in range(MAP_W)] for r in range(MAP_H)]
        tilesets = ['<tileset firstgid="1" name="ground" tilewidth="32" tileheight="32">'
                    '<image source="map_tiles.png" width="128" height="32"/></tileset>']
        gid = 101
        for logo, x, y in db.execute(
                "select npc_logo, coordinate_x, coordinate_y from npc where npc_city_number=?", (city,)):
            col, row = int(x) // TILE, (int(y) + 100) // TILE - 1
            objects[row][col] = gid
            tilesets.append('<tileset firstgid="%d" name="npc%s" tilewidth="60" tileheight="100">'
                            '<image source="npc%s.png" width="60" height="100"/></tileset>' % (gid, logo, logo))
            gid += 1
        for (point,) in db.execute("select point_number from transfer_point where city_number=?", (seq,)):
            col, row = TRANSFER_CELLS[int(point)]
            objects[row][col] = -int(point)
        layers = [layer_xml("collision", collision), layer_xml("layer1", ground), layer_xml("layer2", objects)]
        if int(city) == 43:  # gang manors: gid = manor_id in layer3 (AppLayout.updateGangBitmap)
            manors = [[0] * MAP_W for _ in range(MAP_H)]
            for manor_id, image, cx, cy in db.execute(
                    "select manor_id, manor_position, manor_click_x, manor_click_y from gang_manor_map"):
                manors[int(cy) // TILE - 1][int(cx) // TILE] = int(manor_id)
                tilesets.append('<tileset firstgid="%d" name="manor%d" tilewidth="60" tileheight="100">'
                                '<image source="%s" width="60" height="100"/></tileset>' % (int(manor_id), int(manor_id), image))
            layers.append(layer_xml("layer3", manors))
        xml = ('<?xml version="1.0" encoding="UTF-8"?>\n'
               '<map version="1.0" orientation="orthogonal" width="%d" height="%d" tilewidth="32" tileheight="32">\n'
               % (MAP_W, MAP_H)
               + "".join(" %s\n" % t for t in tilesets) + "".join(layers) + "</map>\n")
        with open(os.path.join(TMX, tmx_name), "w", encoding="utf-8") as f:
            f.write(xml)


def main():
    db = world()
    lit, fam = write_images(db)
    write_maps(db)
    print("images: %d literal names, %d family names; maps: %d" % (
        len(lit), len(fam), db.execute("select count(*) from city").fetchone()[0]))


if __name__ == "__main__":
    main()
