#!/usr/bin/env python3
"""Stand-in for the video site's web API, both bases: python3 stubs/bili_api.py [PORT]. The catalogue is built
at start; follows and logins live in memory. The QR login confirms at the first poll (the phone is not rebuilt)."""
import json, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

UPS = {1: "阿伟科技", 2: "小厨美食", 3: "远方旅行"}
TOPICS, KINDS = ["Kotlin", "Compose", "美食", "旅行", "音乐"], ["入门", "进阶", "实战", "技巧", "合集"]
VIDEOS = [dict(bvid="BV1%05d" % i, title="%s%s 第%d期" % (TOPICS[i % 5], KINDS[i // 5 % 5], i), author=UPS[i % 3 + 1], mid=i % 3 + 1,
               play=i * 7919 % 100000, video_review=i * 53 % 997, pubdate=1700000000 + i * 41 % 75 * 86400, secs=60 + i * 37 % 900)
          for i in range(75)]
BY_BVID = {v["bvid"]: v for v in VIDEOS}
USER = dict(mid=99, uname="测试用户")
owner = lambda v: dict(mid=v["mid"], name=v["author"])
HISTORY = [dict(bvid=v["bvid"], title=v["title"], owner=owner(v), progress=v["secs"] * (k % 5 + 1) // 5,
                duration=v["secs"], view_at=1760000000 - k * 3600) for k, v in enumerate(VIDEOS[:30])]
FAVOURITES = [dict(bvid=v["bvid"], title=v["title"], upper=owner(v)) for v in VIDEOS[::7]]
followed, sessions, qr_keys = {1, 2}, set(), set()
SORTS = {"click": "play", "pubdate": "pubdate", "dm": "video_review"}


def video(v):
    return dict({k: v[k] for k in ("bvid", "title", "author", "mid", "play", "video_review", "pubdate")}, duration="%d:%02d" % divmod(v["secs"], 60))


class Handler(BaseHTTPRequestHandler):
    def reply(self, data=None, code=0, message="0", cookie=None):
        body = json.dumps(dict(code=code, message=message, data=data), ensure_ascii=False).encode()
        self.send_response(200)
        if cookie:
            self.send_header("Set-Cookie", "SESSDATA=%s; Path=/" % cookie)
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self, form=()):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        q.update(form)
        num = lambda k, d=0: int(q.get(k, d))
        pn, ps, kw, path = num("pn", 1), num("ps", 20), q.get("keyword", "").strip().lower(), url.path
        page = lambda items: items[(pn - 1) * ps:pn * ps]
        if path == "/x/web-interface/search/type":
            if not kw:
                return self.reply(code=-400, message="请输入搜索关键词")
            found = [v for v in VIDEOS if kw in v["title"].lower() or kw in v["author"].lower()]
            order = SORTS.get(q.get("order"))
            found.sort(key=lambda v: -v[order] if order else kw not in v["title"].lower())
            pn = num("page", 1)
            return self.reply(dict(result=[video(v) for v in page(found)], numPages=(len(found) + 19) // 20))
        if path == "/x/space/arc/search":
            found = sorted((v for v in VIDEOS if v["mid"] == num("mid") and kw in v["title"].lower()), key=lambda v: -v["pubdate"])
            return self.reply(dict(list=dict(vlist=[video(v) for v in page(found)]), page=dict(pn=pn, ps=ps, count=len(found))))
        if path in ("/x/web-interface/view", "/x/player/playurl"):
            v = BY_BVID.get(q.get("bvid"))
            cid = v and int(v["bvid"][2:])
            if not v or path.endswith("playurl") and num("cid") != cid:
                return self.reply(code=-404, message="啥都木有")
            if path.endswith("playurl"):
                return self.reply(dict(durl=[dict(url="http://%s/stream/%s.mp4" % (self.headers["Host"], v["bvid"]), length=v["secs"])]))
            return self.reply(dict(bvid=v["bvid"], title=v["title"], desc=v["author"] + "上传的视频：" + v["title"], cid=cid,
                                   owner=owner(v), stat=dict(view=v["play"])))
        if path.endswith("/qrcode/generate"):
            key = uuid.uuid4().hex
            qr_keys.add(key)
            return self.reply(dict(url="https://passport.bilibili.com/qrcode?key=" + key, qrcode_key=key))
        if path.endswith("/qrcode/poll"):
            if q.get("qrcode_key") not in qr_keys:
                return self.reply(dict(code=86038, url=""))
            qr_keys.discard(q["qrcode_key"])
            token = uuid.uuid4().hex
            sessions.add(token)
            return self.reply(dict(code=0, url="https://www.bilibili.com"), cookie=token)
        cookies = dict(c.strip().split("=", 1) for c in self.headers.get("Cookie", "").split(";") if "=" in c)
        if cookies.get("SESSDATA") not in sessions:
            return self.reply(dict(isLogin=False) if path.endswith("/nav") else None, -101, "账号未登录")
        if path == "/x/web-interface/nav":
            return self.reply(dict(isLogin=True, **USER))
        if path == "/x/v2/history":
            return self.reply(page(HISTORY))
        if path == "/x/web-interface/history/search":
            found = [h for h in HISTORY if kw in h["title"].lower()]
            return self.reply(dict(list=page(found), has_more=pn * ps < len(found)))
        if path == "/x/relation":
            return self.reply(dict(attribute=2 if num("fid") in followed else 0))
        if path == "/x/relation/modify":
            (followed.add if q.get("act") == "1" else followed.discard)(num("fid"))
            return self.reply()
        if path == "/x/relation/followings":
            ups = [dict(mid=m, uname=UPS[m], sign=UPS[m] + "的频道") for m in sorted(followed) if num("vmid") == USER["mid"]]
            return self.reply(dict(list=page(ups), total=len(ups)))
        if path == "/x/v3/fav/folder/created/list-all":
            mine = num("up_mid") == USER["mid"]
            return self.reply(dict(list=[dict(id=100, title="默认收藏夹", media_count=len(FAVOURITES))] * mine))
        if path == "/x/v3/fav/resource/list":
            medias = FAVOURITES if num("media_id") == 100 else []
            return self.reply(dict(medias=page(medias), has_more=pn * ps < len(medias)))
        self.reply(code=-404, message="啥都木有")

    def do_POST(self):
        self.do_GET({k: v[0] for k, v in parse_qs(self.rfile.read(int(self.headers["Content-Length"])).decode()).items()}.items())

    def log_message(self, *args):
        pass


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler).serve_forever()
