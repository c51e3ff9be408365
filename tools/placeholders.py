#!/usr/bin/env python3
"""Writes the placeholder art and the city maps under src/main/assets.

Usage (from the project root): python3 tools/placeholders.py

* assets/resources/<name>: one plain shape per image name the code loads: every literal "x.png" in
  src/main/java, and each name family built from ids, for the ids in src/main/db/journey.sql.
  Stored as util/BitmapDecoder reads them: byte 0 of every 1024-byte block XOR 0x99.
* assets/tmx/<city.tmx_name>: a plain map per city of journey.sql, in the form com.android.tmx
  reads (XML <tile gid/> data, a "collision" layer, layer1..n, NPC tilesets named npc<logo>,
  negative gid = transfer point where the transfer_point rows put it).

Python standard library only: the PNGs are written with zlib/struct.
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

TILE = 32
MAP_W, MAP_H = 40, 30
WALK = 2  # collision value of a walkable cell: the actor is drawn with layer2
GID_GRASS, GID_PATH, GID_WALL = 1, 2, 3
TRANSFER_CELLS = {1: (3, 14), 2: (34, 14)}  # point_number -> (col, row); journey.sql agrees

# ------------------------------------------------------------------ PNG


def png(width, height, rgb, shape):
    """A 1-bit paletted PNG: index 0 transparent, index 1 the colour, filled with shape."""
    rows = []
    r = min(width, height) // 4
    for y in range(height):
        bits = []
        for x in range(width):
            if shape == "circle":
                cx, cy = (width - 1) / 2.0, (height - 1) / 2.0
                inside = ((x - cx) / (width / 2.0)) ** 2 + ((y - cy) / (height / 2.0)) ** 2 <= 1.0
            elif shape == "rect":
                inside = True
            else:  # rounded rectangle
                dx = max(r - x, x - (width - 1 - r), 0)
                dy = max(r - y, y - (height - 1 - r), 0)
                inside = dx * dx + dy * dy <= r * r
            bits.append(1 if inside else 0)
        row = bytearray([0])
        for i in range(0, width, 8):
            byte = 0
            for j, b in enumerate(bits[i:i + 8]):
                byte |= b << (7 - j)
            row.append(byte)
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 1, 3, 0, 0, 0))
            + chunk(b"PLTE", bytes([0, 0, 0]) + bytes(rgb))
            + chunk(b"tRNS", bytes([0, 255]))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9))
            + chunk(b"IEND", b""))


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
    if re.search(r"(circle|round|flash|star|digital|rocker|ball|head|lt_|_logo)", low):
        return "circle"
    if re.search(r"^(fight_bg|login_bg|map_tiles|.*_bg\.png$)", low):
        return "rect"
    return "rounded"


# ------------------------------------------------------------------ names the code loads


def literal_names():
    names = {}
    size_after = re.compile(r'"([A-Za-z0-9_.]+\.png)"\s*,\s*(\d+)\s*,\s*(\d+)(?:\s*,\s*(\d+))?')
    size_view = re.compile(r'"([A-Za-z0-9_.]+\.png)"\s*,\s*[^,()]+\s*,\s*-?[\d.]+f?\s*,\s*-?[\d.]+f?\s*,\s*(\d+)\s*,\s*(\d+)')
    size_before = re.compile(r'(\d+)\s*,\s*(\d+)\s*,\s*"([A-Za-z0-9_.]+\.png)"')
    for path in glob.glob(os.path.join(JAVA, "**", "*.java"), recursive=True):
        with open(path, encoding="utf-8", errors="replace") as f:
            src = f.read()
        for m in re.finditer(r'"([A-Za-z0-9_.]+\.png)"', src):
            names.setdefault(m.group(1), None)
        for m in size_after.finditer(src):
            w, h = int(m.group(2)), int(m.group(3))
            if w == 1 and m.group(4):  # (name, 1, w, h)
                w, h = h, int(m.group(4))
            if w > 1 and h > 1 and names.get(m.group(1)) is None:
                names[m.group(1)] = (w, h)
        for m in size_view.finditer(src):
            w, h = int(m.group(2)), int(m.group(3))
            if w > 1 and h > 1 and names.get(m.group(1)) is None:
                names[m.group(1)] = (w, h)
        for m in size_before.finditer(src):
            w, h = int(m.group(1)), int(m.group(2))
            if w > 1 and h > 1 and names.get(m.group(3)) is None:
                names[m.group(3)] = (w, h)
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
    for name, size in sorted(all_names.items()):
        w, h = size or (32, 32)
        if name == "map_tiles.png":
            data = tiles_png()
        elif name.startswith("actor") and size == (630, 440):
            data = png(w, h, colour(name), "rect")
        else:
            data = png(w, h, colour(name), shape(name))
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
