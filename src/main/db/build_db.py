#!/usr/bin/env python3
"""Builds assets/db/journey.db from journey.sql.

Usage: python3 build_db.py <journey.sql> <output journey.db>

The SQL holds plain values. After running it into a fresh database, every value is stored the way
util/DatabaseHelper stores it (StringUtil.encodeString: base64 of the UTF-8 text, a newline after
every 76 characters, the trailing newline trimmed; SQL NULL is written as the text "null", as
String.valueOf(null) gives). INTEGER primary keys and the raw table actor (DatabaseHelperNoEncode)
stay as they are.
"""
import base64
import os
import sqlite3
import sys

RAW_TABLES = {"actor"}


def encode_string(value):
    text = "null" if value is None else str(value)
    return base64.encodebytes(text.encode("utf-8")).decode("ascii").rstrip("\n")


def main(sql_path, db_path):
    with open(sql_path, encoding="utf-8") as f:
        script = f.read()
    out_dir = os.path.dirname(db_path)
    if out_dir:
        os.makedirs(out_dir, exist_ok=True)
    if os.path.exists(db_path):
        os.remove(db_path)
    db = sqlite3.connect(db_path)
    db.executescript(script)
    tables = [r[0] for r in db.execute(
        "select name from sqlite_master where type='table' and name<>'sqlite_sequence'")]
    for table in tables:
        if table in RAW_TABLES:
            continue
        info = db.execute('pragma table_info("%s")' % table).fetchall()
        keys = [c[1] for c in info if c[5]]
        cols = [c[1] for c in info if not c[5]]
        key = keys[0] if keys else "rowid"
        rows = db.execute('select %s, %s from "%s"' % (key, ",".join(cols), table)).fetchall()
        sets = ",".join("%s=?" % c for c in cols)
        for row in rows:
            values = [encode_string(v) for v in row[1:]]
            db.execute('update "%s" set %s where %s=?' % (table, sets, key), values + [row[0]])
    db.commit()
    db.execute("vacuum")
    db.close()


if __name__ == "__main__":
    if len(sys.argv) != 3:
        sys.exit("usage: build_db.py <journey.sql> <journey.db>")
    main(sys.argv[1], sys.argv[2])
