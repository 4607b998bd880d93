#!/usr/bin/env python3
"""A stand-in for the game's server, not the server itself.

It keeps the game's tables in memory, seeds them from one small data file (stubs/game_data.json,
or --data PATH) and answers every request name the app sends from that state and its own clock
(local time). Nothing is written to disk; a restart starts again from the seed.

Start:  python3 stubs/game_server.py [--data PATH]
It listens on the host and port of PUZZLECRAFT_SERVER (default http://127.0.0.1:8765/), the same
setting the app's native library reads for its addresses:

  GET  <base>get/<name>?<inputs>   reads   (inputs: token, authToken, leagueId, questionNu, ...)
  POST <base>post/<name>           writes  (JSON body: the model the app posts)
  GET  <base>php/PhpApiController.php, <base>php/PaymentsController.php   (Retrofit, plain text)
  GET  <base>task/<file>, <base>p/..., <base>media/q.png|q.wav            (plain pages and media)

Answers are JSON {"status": ..., "data": ...} (start also sends "token"). An unknown name answers
404, a name asked with the wrong method 405, a wrong sign-up code 403.

There is no SMS, mail, push or payment service: a sign-up code is returned in the answer's
"password" field and printed here; pushes are only counted; every payment check answers not paid.
"""

import argparse
import datetime
import io
import json
import os
import random
import re
import struct
import sys
import threading
import time
import uuid
import wave
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DEFAULT_BASE = "http://127.0.0.1:8765/"
# the app's market numbers (1 bazaar, 2 myket, 3 charkhone, 4 google) as getUserCountByDate's
# fields; UserCountModel has no charkhone field, so 3 and unknown stores count under det
STORES = {1: "bazar", 2: "myket", 4: "google"}


class Fail(Exception):
    """Ends a request with an HTTP error code."""

    def __init__(self, code, text):
        super().__init__(text)
        self.code = code


def new_token():
    return uuid.uuid4().hex


def days(d, n):
    return (d + datetime.timedelta(days=n)).strftime("%Y%m%d")


def clock():
    """The server's date and time as getDateTime sends it (week: 0 = Sunday; we: 0 = Saturday)."""
    now = datetime.datetime.now()
    d = now.date()
    return {
        "today": days(d, 0), "yesterday": days(d, -1), "tomorrow": days(d, 1),
        "afterTomorrow": days(d, 2), "hour": now.hour, "minute": now.minute,
        "secound": now.second, "day": d.day, "month": d.month, "year": d.year,
        "week": (d.weekday() + 1) % 7, "we": (d.weekday() + 2) % 7,
    }


class Game:
    """The in-memory tables and what each request does to them."""

    def __init__(self, seed, base):
        self.base = base
        seed = json.loads(json.dumps(seed).replace("{base}", base))
        self.info = seed["generalInfo"]
        self.version = seed["version"]
        self.weeks = seed["weeks"]
        self.sentences = [{"sentence": s} for s in seed["sentences"]]
        self.leaders = seed["leaders"]
        self.is_test = seed["isTest"]
        self.in_iran = seed["inIran"]          # what getGeo says of the asking phone's address
        self.store_phones = seed["storePhones"]  # request name -> phones registered with that store
        self.clients2 = {c["token"]: c for c in seed["clients"]}
        self.created = {}                      # token -> yyyyMMdd the player was created
        self.clients = {}                      # token -> ClientModel row (older table)
        self.match_defaults = seed["matchDefaults"]
        self.templates = seed["matchTemplates"]
        self.matches = []
        self.questions = {}
        for table, rows in seed["questions"].items():
            det = self.base + ("media/q.wav" if table == "Music" else "media/q.png")
            self.questions[table] = [
                {"id": i + 1, "question": r[0], "answer1": r[1], "answer2": r[2], "answer3": r[3],
                 "answer4": r[4], "rightAnswer": r[5], "det": r[6] if len(r) > 6 else det}
                for i, r in enumerate(rows)]
        self.tamrin = [
            {"id": i + 1, "question": r[0], "answer1": r[1], "answer2": r[2], "answer3": r[3],
             "answer4": r[4], "rAnswer": r[5]} for i, r in enumerate(seed["tamrin"])]
        self.history, self.messages, self.purchases, self.receipts = [], [], [], []
        self.reports, self.pushes, self.payment_checks = [], [], []
        self.codes = {}                        # phone or e-mail -> pending sign-up code
        self.devices = {}                      # device id -> token of the last player start made there
        self.blocked_devices, self.blocked_users = set(), set()
        self.task_logs = {}                    # (kind, yyyy-MM-dd) -> lines
        self.next_id = {}
        self.day = None
        self.started = time.time()
        self.served = 0

    # ------------------------------------------------------------------ helpers

    def new_id(self, table, rows):
        n = self.next_id.get(table) or max([r.get("id", 0) for r in rows] + [0]) + 1
        self.next_id[table] = n + 1
        return n

    def roll_day(self):
        """Dates the match templates for yesterday, today and tomorrow when the day changes."""
        c = clock()
        if c["today"] == self.day:
            return c
        self.day = c["today"]
        known = {m["leagueId"] for m in self.matches}
        for date in (c["yesterday"], c["today"], c["tomorrow"]):
            for no, t in enumerate(self.templates, 1):
                league_id = "%s_%s" % (t["leagueId"], date)
                if league_id not in known:
                    m = dict(self.match_defaults, leagueNo=no)
                    m.update(t, leagueId=league_id, date=date)
                    m["id"] = self.new_id("match", self.matches)
                    self.matches.append(m)
        return c

    def new_player(self, device="", token=None):
        i = self.info
        row = {
            "id": self.new_id("client2", list(self.clients2.values())), "token": token or new_token(),
            "authToken": new_token(), "username": "", "password": 0, "name": "", "avatar": 0,
            "card": 0, "active": 1, "lvl": 1, "coin": i["coinAtFirst"],
            "newChance": i["chanceAtFirst"], "ticket": i["ticketAtFirst"],
            "goldenTicket": i["goldenTicketAtFirst"], "vip": 0, "pig": 0, "email": "",
            "device": "", "totalEarn": i["creditAtFirst"], "phone": device, "sheba": "",
            "bankName": "", "userPoint": 10000, "shebaOwnerName": "", "det1": "", "det2": "",
            "det5": "", "isBaba": 1, "det3": "0", "det4": ""}
        self.clients2[row["token"]] = row
        self.created[row["token"]] = clock()["today"]
        return row

    def player(self, token):
        if token not in self.clients2:
            raise Fail(404, "no player with token %r" % token)
        return self.clients2[token]

    def owner_of(self, name):
        """The player whose user name (phone or e-mail) is name."""
        for c in self.clients2.values():
            if name and c.get("username") == name:
                return c
        return None

    def client_row(self, token):
        """The player's row in the older clients table, made on first use."""
        if token not in self.clients:
            self.clients[token] = {
                "id": self.new_id("client", list(self.clients.values())), "token": token,
                "deviceId": "", "nuOfUsed": 0, "rewardReserved": 0, "active": 1, "lvl": 1,
                "email": "", "det1": "", "det2": "", "sDate": ""}
        return self.clients[token]

    def store_of(self, token):
        m = re.match(r"Sto\.(\d)", self.clients2.get(token, {}).get("phone") or "")
        return int(m.group(1)) if m else 0

    def log(self, kind, date, line):
        d = "%s-%s-%s" % (date[:4], date[4:6], date[6:8])
        self.task_logs.setdefault((kind, d), []).append(
            datetime.datetime.now().strftime("%H:%M:%S ") + line)

    def question(self, table, nu):
        rows = self.questions[table]
        return rows[(nu - 1) % len(rows)]


# ---------------------------------------------------------------------- requests

GET, POST = {}, {}


def get(*names):
    def register(f):
        for n in names:
            GET[n] = f
        return f
    return register


def post(*names):
    def register(f):
        for n in names:
            POST[n] = f
        return f
    return register


def ok(data=None, status="ok", **more):
    return dict({"status": status, "data": data}, **more)


def where(rows, **match):
    return [r for r in rows if all(str(r.get(k)) == str(v) for k, v in match.items())]


@get("getDateTime")
def r_date_time(g, q, _):
    return ok(clock())


@get("getGeneralInfo")
def r_general_info(g, q, _):
    return ok([g.info])


@get("getVersion")
def r_version(g, q, _):
    return ok([g.version])


@get("getGeo")
def r_geo(g, q, _):
    return ok(g.in_iran)


@get("getWeeks")
def r_weeks(g, q, _):
    return ok(g.weeks)


@get("getIsTest")
def r_is_test(g, q, _):
    return ok(g.is_test)


@get("getSentence")
def r_sentence(g, q, _):
    return ok(g.sentences)


@get("getMatchByDate", "getMatchTomorrow", "getMatchForYesterday", "getMatchByDateIsTest",
     "getMatch")
def r_matches(g, q, name):
    c = clock()
    date = {"getMatchByDate": c["today"], "getMatchTomorrow": c["tomorrow"],
            "getMatchForYesterday": q.get("yesterday"),
            "getMatchByDateIsTest": q.get("matchDateIsTest")}.get(name)
    return ok([m for m in g.matches if date is None or m["date"] == date])


@get("getClient2ByToken")
def r_client2(g, q, _):
    """status "exit" when another sign-in changed the account's auth token since this device's."""
    row = g.clients2.get(q.get("token"))
    if row is None:
        return ok([])
    sent = q.get("authToken", "")
    exit_ = sent not in ("", "N") and row.get("authToken") and sent != row["authToken"]
    return ok([row], "exit" if exit_ else "ok")


@get("getNewToken")
def r_new_token(g, q, _):
    return ok([g.new_player()])


@get("getClient2ByTokenIsTest")
def r_client2_is_test(g, q, _):
    row = g.clients2.get(q.get("tokenIsTest"))
    return ok([row] if row else [])


@get("getAllClient2")
def r_all_clients2(g, q, _):
    return ok(list(g.clients2.values()))


@get("getAllClient2ByDet1")
def r_clients2_by_det1(g, q, _):
    det1 = q.get("det1IsTest", "").strip()
    return ok([c for c in g.clients2.values() if (c.get("det1") or "").strip() == det1])


@get("deleteClient2ByToken")
def r_delete_client2(g, q, _):
    for token, c in list(g.clients2.items()):
        if str(c.get("id")) == q.get("deletedClientTokenId"):
            del g.clients2[token]
    return ok()


@get("getClientByToken", "getClientByTokenIsTest")
def r_client(g, q, name):
    token = q.get("tokenIsTest" if name.endswith("IsTest") else "token")
    if name.endswith("IsTest") and token not in g.clients2 and token not in g.clients:
        return ok([])
    return ok([g.client_row(token)])


@get("getHistoryUserPlayByToken", "getHistoryUserPlayByTokenIsTest",
     "getHistoryUserPlayByLeagueId", "getHistoryUserPlayByLeagueIdnew",
     "getHistoryUserPlayByLeagueIdIsTest", "getHistoryUserPlayByLeagueIdAndUserToken")
def r_history(g, q, name):
    if name == "getHistoryUserPlayByToken":
        return ok(where(g.history, userToken=q.get("token")))
    if name == "getHistoryUserPlayByTokenIsTest":
        return ok(where(g.history, userToken=q.get("tokenIsTest")))
    if name == "getHistoryUserPlayByLeagueIdAndUserToken":
        return ok(where(g.history, leagueId=q.get("leagueId"), userToken=q.get("token")))
    return ok(where(g.history, leagueId=q.get("leagueId")))


def r_question(g, q, name):
    table = name[len("get"):-len("QuestionById")]
    nu = int(q.get("questionNu") or 1)
    if table == "Tamrin":
        return ok(g.tamrin[(nu - 1) % len(g.tamrin)])
    return ok(g.question(table, nu))


@get("getTamrinQuestions")
def r_tamrin(g, q, _):
    return ok(g.tamrin)


@get("getAllLeader")
def r_leaders(g, q, _):
    return ok(sorted(g.leaders, key=lambda r: r.get("rank", 0)))


@get("deleteAllLeader")
def r_delete_leaders(g, q, _):
    g.leaders = []
    return ok()


@get("updateLeaderBoard")
def r_update_leader_board(g, q, _):
    """Ranks the named players whose earnings passed the starting credit, as LeaderBoard does."""
    rows = [c for c in g.clients2.values()
            if c.get("name") and c.get("totalEarn", 0) > g.info["creditAtFirst"]]
    rows.sort(key=lambda c: -c["totalEarn"])
    g.leaders = [{"rank": i, "name": c["name"], "prize": c["totalEarn"], "token": c["token"],
                  "det": str(c.get("avatar", 0))}
                 for i, c in enumerate(rows[:g.info["leaderBoardLimit"]], 1)]
    g.log("update_leaderBoard", clock()["today"], "leader board: %d players" % len(g.leaders))
    return ok()


@get("giveGiftPlane1")
def r_give_gift(g, q, _):
    date = q.get("dateIsTest") or clock()["today"]
    players = {h["userToken"] for h in g.history if h.get("date") == date}
    g.log("giveGiftPlane1", date, "%s: %d players played, no gift service here" % (date, len(players)))
    return ok()


@get("getMessageByToken", "getMessageByTokenIsTest", "getMessageByDateIsTest")
def r_messages(g, q, name):
    if name == "getMessageByDateIsTest":
        return ok(where(g.messages, date=q.get("dateIsTest")))
    return ok(where(g.messages, token=q.get("tokenIsTest" if name.endswith("IsTest") else "token")))


@get("deleteMessageByToken")
def r_delete_messages(g, q, _):
    g.messages = [m for m in g.messages
                  if m.get("token") != q.get("thisToken") or m.get("date") == clock()["today"]]
    return ok()


@get("getPurchase", "getPurchaseByTokenIsTest", "getPurchaseByDateIsTest")
def r_purchases(g, q, name):
    if name == "getPurchaseByTokenIsTest":
        return ok(where(g.purchases, token=q.get("tokenIsTest")))
    if name == "getPurchaseByDateIsTest":
        return ok(where(g.purchases, date=q.get("dateIsTest")))
    return ok(g.purchases)


@get("deletePurchaseByToken")
def r_delete_purchases(g, q, _):
    g.purchases = [p for p in g.purchases
                   if p.get("token") != q.get("thisToken") or p.get("date") == clock()["today"]]
    return ok()


@get("getRecyptByToken", "getRecyptByTokenIsTest", "getRecyptByDate")
def r_receipts(g, q, name):
    if name == "getRecyptByDate":
        return ok(where(g.receipts, date=q.get("recyptDate")))
    return ok(where(g.receipts, token=q.get("tokenIsTest" if name.endswith("IsTest") else "token")))


@get("getFcmByDate")
def r_fcm_by_date(g, q, _):
    """One row per player who joined on fcmDate, with the store the player's device names."""
    date = q.get("fcmDate")
    return ok([{"store": g.store_of(t)} for t, d in g.created.items() if d == date])


@get("getUserCountByDate")
def r_user_count(g, q, _):
    date = q.get("fcmDate")
    count = {"bazar": 0, "myket": 0, "google": 0, "det": 0}
    for t, d in g.created.items():
        if d == date:
            count[STORES.get(g.store_of(t), "det")] += 1
    return ok([count])


@get("isRegister", "isRegisterM")
def r_is_register(g, q, name):
    """Whether the store (isRegister: Bazaar, isRegisterM: Myket) knows the phone; "NOT" if not."""
    return ok("OK" if q.get("phoneRegister") in g.store_phones[name] else "NOT")


@post("start")
def r_start(g, q, m):
    """Finds the player of the sent token, or creates one; "auth" when the account is tied to a
    phone or e-mail and this device's auth token is not the account's, or when a device without
    a token (a new install) made an account that is tied since; "fake" when blocked. A new
    player's phone field keeps the sent deviceName ("Sto.N dev.…", which the operators' screens
    count stores by), and its clients row the sender's deviceId (the Block screen's)."""
    token = m.get("token")
    row = g.clients2.get(token)
    if m.get("deviceId") in g.blocked_devices or (row and row["username"] in g.blocked_users):
        return ok([], "fake", token="")
    if row is None:
        known = g.clients2.get(g.devices.get(m.get("deviceId")))
        if known and known.get("username"):
            return ok([known], "auth", token=known["username"])
        row = g.new_player(m.get("deviceName", ""))
        g.devices[m.get("deviceId")] = row["token"]
        g.client_row(row["token"])["deviceId"] = m.get("deviceId", "")
        return ok([row], "create", token=row["token"])
    if row.get("username") and m.get("authToken") != row.get("authToken"):
        return ok([row], "auth", token=row["username"])
    return ok([row], "find", token=row["token"])


@post("updateClient2", "updateClient2test")
def r_update_client2(g, q, m):
    """Stores the posted row; its id and auth token stay the server's."""
    row = g.clients2.get(m.get("token"))
    if row is None:
        return ok(status="ignored")
    row.update({k: v for k, v in m.items() if k not in ("id", "authToken")})
    return ok()


@post("updateClient2IsTest")
def r_update_client2_is_test(g, q, m):
    row = g.clients2.get(m.get("token"))
    if row is None:
        return ok(status="ignored")
    row.update({k: v for k, v in m.items() if k != "id"})
    return ok()


@post("updateClient")
def r_update_client(g, q, m):
    if not m.get("token"):
        return ok(status="ignored")
    g.client_row(m["token"]).update({k: v for k, v in m.items() if k != "id"})
    return ok()


@post("signUp", "signUpSmsFaraz", "signUpEmail")
def r_sign_up(g, q, m):
    """Makes a 4-digit code for the phone (or e-mail) and answers it in "password"."""
    name = m.get("phone", "")
    code = random.randint(1000, 9999)
    g.codes[name] = code
    print("sign-up code for %s: %d" % (name, code), flush=True)
    token = m.get("token")
    if token not in g.clients2:
        owner = g.owner_of(name)
        token = owner["token"] if owner else g.new_player()["token"]
    return ok(dict(m, password=code, token=token))


@post("verifyCode")
def r_verify_code(g, q, m):
    """A right code signs the phone (or e-mail, det "1") in with a new auth token: the account that
    already has it, or the sender's account, which it is then tied to by its username (its email
    field keeps the player's sentence, its phone the device). For a phone newly tied the
    answer holds only token and authToken (no name), as AuthNew_DF expects."""
    name = m.get("phone", "")
    if name not in g.codes or g.codes[name] != m.get("password"):
        raise Fail(403, "wrong code")
    del g.codes[name]
    owner = g.owner_of(name)
    if owner is not None:
        owner["authToken"] = new_token()
        return ok(owner)
    row = g.player(m.get("token"))
    row["username"] = name
    row["authToken"] = new_token()
    if m.get("det") == "1":
        return ok(row)
    return ok({"token": row["token"], "authToken": row["authToken"]})


@post("verifyDeveloperPayload", "verifyZarinPalPayment")
def r_verify_payment(g, q, m):
    g.payment_checks.append(m)
    return ok("nok&not paid")


@post("postPurchase")
def r_post_purchase(g, q, m):
    g.purchases.append(m)
    return ok()


@post("tabdil")
def r_tabdil(g, q, m):
    """Turns wallet money into stars, chances or tickets: a receipt takes the amount off the
    wallet and the count is added to the player's row."""
    row = g.clients2.get(m.get("token"))
    kind = m.get("type")
    if row is None or kind not in ("goldenTicket", "newChance", "ticket"):
        return ok(status="ignored")
    row[kind] = row.get(kind, 0) + m.get("count", 0)
    g.receipts.append({"token": row["token"], "date": m.get("date", clock()["today"]),
                       "code": m.get("shenaseh", ""), "cost": m.get("amount", 0),
                       "result": m.get("result", "")})
    return ok()


@post("postMessage")
def r_post_message(g, q, m):
    m["id"] = g.new_id("message", g.messages)
    g.messages.append(m)
    return ok()


@post("updateMessage")
def r_update_message(g, q, m):
    for row in where(g.messages, id=m.get("id")):
        row.update(m)
    return ok()


@post("postRecypt")
def r_post_receipt(g, q, m):
    g.receipts.append(m)
    return ok()


@post("postHistoryUserPlay_", "updateHistoryUserPlay_", "updateHistoryUserPlayIsTest")
def r_history_write(g, q, m):
    """One row per player and league: a post or an update of the pair adds it, or changes its
    scores and keeps its name (packed "name,sentence,avatar,…" by the first post; the later ones
    send the bare name)."""
    if not m.get("leagueId") or not m.get("userToken"):
        return ok(status="ignored")
    rows = where(g.history, leagueId=m["leagueId"], userToken=m["userToken"])
    if rows:
        rows[0].update({k: v for k, v in m.items() if k not in ("id", "name")})
    else:
        m["id"] = g.new_id("history", g.history)
        g.history.append(m)
    return ok()


@post("updateMatch0", "postMatch")
def r_match_write(g, q, m):
    if not m.get("leagueId"):
        return ok(status="ignored")
    rows = where(g.matches, leagueId=m["leagueId"])
    if rows:
        rows[0].update({k: v for k, v in m.items() if k != "id"})
    else:
        m["id"] = g.new_id("match", g.matches)
        g.matches.append(m)
    return ok()


@post("postLeader")
def r_post_leader(g, q, m):
    g.leaders.append(m)
    return ok()


def r_report(g, q, m, name):
    g.reports.append({"table": name[len("report"):-len("Questions")], "question": m})
    return ok()


@post("updateGeneralInfo")
def r_update_general_info(g, q, m):
    g.info.update(m)
    return ok()


@post("setAutoFlag")
def r_set_auto_flag(g, q, m):
    """Switches the version row's PuzRobo, PRobo or WRobo flag and answers its new value."""
    flag = m.get("flag")
    if flag not in ("PuzRobo", "PRobo", "WRobo"):
        return ok("", "ignored")
    g.version[flag] = 0 if g.version.get(flag) == 1 else 1
    return ok(str(g.version[flag]))


@post("fcm_task_send", "fcm_task_send0")
def r_push(g, q, m):
    """Keeps the notification; nothing is delivered, so none succeed or fail."""
    g.pushes.append(m)
    return ok({"success": 0, "failure": 0, "queue": str(len(g.pushes))})


@post("newIsTest")
def r_new_is_test(g, q, m):
    """Makes a test player with the sent token; "exists" (the Robots screen: user exists) when
    a player has that token."""
    token = m.get("token")
    if not token:
        return ok(status="ignored")
    if token in g.clients2:
        return ok(status="exists")
    row = g.new_player(token=token)
    row.update(username=m.get("phone", ""), phone=m.get("phone", ""), name=m.get("name", ""),
               avatar=m.get("avatar", 0), card=m.get("card", 0), email=m.get("email", ""),
               det1="1", det3="1")
    return ok()


@post("postIsTest")
def r_post_is_test(g, q, m):
    m["id"] = g.new_id("isTest", g.is_test)
    g.is_test.append(m)
    return ok()


@post("blockDeviceId")
def r_block_device(g, q, m):
    if m:
        g.blocked_devices.add(m)
    return ok()


@post("blockPhone")
def r_block_phone(g, q, m):
    """Blocks the user name: its players start as "fake" and their name check reads "-2"."""
    if m:
        g.blocked_users.add(m)
    for c in g.clients2.values():
        if m and c["username"] == m:
            c["det1"] = "-2"
    return ok()


STRING_BODY = ("blockDeviceId", "blockPhone")
QUESTION_READ = re.compile(r"get(\w+)QuestionById$")
QUESTION_REPORT = re.compile(r"report(\w+)Questions$")
REPORT_ALIAS = {"PicEglish": "PicEnglish"}


def find(g, method, name):
    """The handler of a request name, or an HTTP error: 404 unknown, 405 wrong method."""
    table = QUESTION_READ.match(name)
    if table and table.group(1) in g.questions or name == "getTamrinQuestionById":
        return r_question if method == "GET" else None
    table = QUESTION_REPORT.match(name)
    if table and REPORT_ALIAS.get(table.group(1), table.group(1)) in g.questions:
        return (lambda g_, q, m: r_report(g_, q, m, name)) if method == "POST" else None
    own, other = (GET, POST) if method == "GET" else (POST, GET)
    if name in own:
        return own[name]
    if name in other:
        return None
    raise Fail(404, "unknown request " + name)


# ---------------------------------------------------------------------- pages

def png():
    """A 64x64 picture in one colour, the image of every picture question."""
    w = h = 64
    raw = b"".join(b"\x00" + b"\x2e\x7d\x32" * w for _ in range(h))

    def chunk(kind, data):
        body = kind + data
        return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def wav():
    """Half a second of silence, the clip of every music question."""
    out = io.BytesIO()
    with wave.open(out, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(8000)
        w.writeframes(b"\x00\x00" * 4000)
    return out.getvalue()


MEDIA = {"q.png": ("image/png", png()), "q.wav": ("audio/wav", wav())}


def page(g, path):
    """The operators' plain pages: task logs (task/<kind>_..._<yyyy-MM-dd>.txt) and p/ status."""
    if path.startswith("task/"):
        date = re.search(r"\d{4}-\d{2}-\d{2}", path)
        for kind in ("update_leaderBoard", "giveGiftPlane1"):
            if kind in path and date:
                lines = g.task_logs.get((kind, date.group(0)), ["nothing ran on this day"])
                return "\n".join(lines) + "\n"
        raise Fail(404, "no such task log")
    if path == "p/":
        return "cache: the stand-in keeps no cache\n"
    if path == "p/mysql":
        sizes = {"clients2": len(g.clients2), "clients": len(g.clients),
                 "matches": len(g.matches), "history": len(g.history),
                 "messages": len(g.messages), "purchases": len(g.purchases),
                 "receipts": len(g.receipts), "leaders": len(g.leaders)}
        return "backup: tables are in memory only\n" + json.dumps(sizes, indent=1) + "\n"
    if path == "p/nginx":
        return "up %d s, %d requests served\n" % (time.time() - g.started, g.served)
    raise Fail(404, "no such page")


def php(g, path, q):
    """The two PHP endpoints of ApiServicePHP."""
    if path == "php/PhpApiController.php":
        # updateGhost: name carries "name,email,avatar,ghost"; the player's history rows of that
        # date take it, keeping their fifth field.
        rows = where(g.history, userToken=q.get("token"), date=q.get("date"))
        for r in rows:
            rest = (r.get("name") or "").split(",")[4:]
            r["name"] = ",".join([q.get("name", "")] + rest)
        return "OK %d\n" % len(rows)
    if path == "php/PaymentsController.php":
        g.payment_checks.append(q)
        return "nok&not paid\n"
    raise Fail(404, "no such script")


# ---------------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    game = None
    prefix = "/"
    lock = threading.Lock()

    def do_GET(self):
        self.answer("GET")

    def do_POST(self):
        self.answer("POST")

    def answer(self, method):
        url = urlsplit(self.path)
        path = unquote(url.path)
        q = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        g = self.game
        try:
            if not path.startswith(self.prefix):
                raise Fail(404, "not under " + self.prefix)
            path = path[len(self.prefix):]
            with self.lock:
                g.served += 1
                c = g.roll_day()
                head, _, name = path.partition("/")
                if head in ("get", "post") and "/" not in name:
                    if (head == "get") != (method == "GET"):
                        raise Fail(405, "get/ is read with GET, post/ is written with POST")
                    f = find(g, method, name)
                    if f is None:
                        raise Fail(405, "%s is not a %s request" % (name, method))
                    body = None
                    if method == "POST":
                        size = int(self.headers.get("Content-Length") or 0)
                        text = self.rfile.read(size).decode("utf-8") if size else ""
                        body = json.loads(text) if text.strip() else {}
                        if not isinstance(body, str if name in STRING_BODY else dict):
                            body = {} if name not in STRING_BODY else ""
                    result = f(g, q, body if method == "POST" else name)
                    return self.send(200, "application/json; charset=utf-8",
                                     json.dumps(result, ensure_ascii=False))
                if head == "media" and name in MEDIA:
                    return self.send(200, *MEDIA[name])
                if head == "php":
                    return self.send(200, "text/plain; charset=utf-8", php(g, path, q))
                if head in ("task", "p"):
                    return self.send(200, "text/plain; charset=utf-8", page(g, path))
                if path == "":
                    return self.send(200, "text/plain; charset=utf-8",
                                     "game-server stand-in, day %s\n" % c["today"])
                raise Fail(404, "no such address")
        except Fail as e:
            self.send(e.code, "application/json; charset=utf-8",
                      json.dumps({"status": "error", "data": str(e)}, ensure_ascii=False))
        except (ValueError, KeyError, TypeError, AttributeError) as e:
            self.send(400, "application/json; charset=utf-8",
                      json.dumps({"status": "error", "data": repr(e)}, ensure_ascii=False))

    def send(self, code, kind, body):
        data = body.encode("utf-8") if isinstance(body, str) else body
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the game's server.")
    parser.add_argument("--data", default=os.path.join(HERE, "game_data.json"),
                        help="seed data file (default: stubs/game_data.json)")
    args = parser.parse_args()
    base = os.environ.get("PUZZLECRAFT_SERVER") or DEFAULT_BASE
    if not base.endswith("/"):
        base += "/"
    url = urlsplit(base)
    with open(args.data, encoding="utf-8") as f:
        Handler.game = Game(json.load(f), base)
    Handler.prefix = url.path or "/"
    server = ThreadingHTTPServer((url.hostname, url.port or 80), Handler)
    print("game-server stand-in on %s (seed: %s)" % (base, args.data), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
