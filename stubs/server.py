#!/usr/bin/env python3
"""Stand-in for the servers the app talks to; not part of the app. Its data is in data.json.

    python3 stubs/server.py PORT     binds 127.0.0.1:PORT, prints "ready", serves until killed.

Direct requests: the REST API under /api/v1/ (utils/api/BaseApiService, JVM setting entapps.api.url)
and the mobile API (areas) at / and /mobile_api/public_html/ (entapps.mobile.url).
As an HTTP proxy (http.proxyHost/http.proxyPort) it answers the code's fixed http:// urls by host:
quiz.example, quiz-server.example, store.example, newsfeed.example, banners.example,
www.google.com (connectivity probe), img.example and nash-yaroslavl.ru (generated PNG images).
State (users, tokens, payments, votes, added questions, banner shows) lives in memory only.
"""
import hashlib
import json
import os
import re
import secrets
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit
from xml.sax.saxutils import escape

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8') as fh:
    DATA = json.load(fh)

LOCK = threading.Lock()
USERS = {u['email'].lower(): dict(u) for u in DATA['users']}   # email -> user (signups added here)
TOKENS = {}                                                     # access token -> email
RESETS = {}                                                     # email -> last recovery code
PAID = {}                                                       # email -> set of device ids
QUIZ = [dict(x) for x in DATA['quiz']]                          # seed + questions from add.php
VOTES = {}                                                      # quiz id -> {"1": n, "0": n, "2": n}
SEEN = {}                                                       # uid -> quiz ids the uid voted on
SHOWS = {b['id']: b['shows'] for b in DATA['banners']}
CLICKS = {}
SUBJECTS = [str(n) for n in range(11)]          # Var.VbrSerPred: position in language.VPredmety*
ROLES = ('vuz', 'kollege', 'center', 'repetitor', 'grants', 'afisha')
LOCAL_HOSTS = ('127.0.0.1', 'localhost', '')


# ---------- reply helpers: each returns (status, content type, body bytes) ----------

def js(obj, status=200):
    return status, 'application/json; charset=UTF-8', json.dumps(obj, ensure_ascii=False).encode('utf-8')


def api_error(status, message):
    names = {400: 'Bad Request', 401: 'Unauthorized', 404: 'Not Found', 405: 'Method Not Allowed',
             422: 'Data Validation Failed.'}
    return js({'name': names.get(status, 'Error'), 'message': message, 'code': 0, 'status': status}, status)


def xml(root, items, status=200, tag='item'):
    """<root><tag><k>v</k>...</tag>...</root>; each item is a list of (key, value) pairs; tag None: no wrapper."""
    parts = ['<?xml version="1.0" encoding="UTF-8"?>', '<%s>' % root]
    for item in items:
        fields = ''.join('<%s>%s</%s>' % (k, escape(str(v)), k) for k, v in item)
        parts.append('<%s>%s</%s>' % (tag, fields, tag) if tag else fields)
    parts.append('</%s>' % root)
    return status, 'text/xml; charset=UTF-8', '\n'.join(parts).encode('utf-8')


def text(status, body, ctype='text/plain; charset=UTF-8'):
    return status, ctype, body.encode('utf-8')


def png(name):
    """Solid-colour PNG; colour from the name, size from a -WxH suffix (else 64x64)."""
    m = re.search(r'-(\d{1,4})x(\d{1,4})\.\w+$', name)
    w, h = (min(int(m.group(1)), 1024), min(int(m.group(2)), 1024)) if m else (64, 64)
    rgb = hashlib.md5(name.encode('utf-8')).digest()[:3]
    raw = (b'\x00' + rgb * w) * h

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    body = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))
    return 200, 'image/png', body


def to_int(value, default=None):
    try:
        return int(value)
    except (TypeError, ValueError):
        return default


# ---------- REST API (/api/v1/) ----------

def user_json(u):
    return {k: u.get(k, '') for k in ('email', 'fio', 'city_id', 'phone', 'gender', 'shkola', 'age')}


def token_user(q, headers):
    """The user of the token in ?access-token= or in "Authorization: Bearer X"; None if unknown."""
    auth = headers.get('Authorization') or ''
    for tok in (q.get('access-token'), auth[7:].strip() if auth.startswith('Bearer ') else None):
        if tok and tok in TOKENS:
            return USERS[TOKENS[tok]]
    return None


def login(form):
    email = form.get('LoginForm[email]', '').strip().lower()
    with LOCK:
        user = USERS.get(email)
        if not user or user['password'] != form.get('LoginForm[password]', ''):
            return js([{'field': 'password', 'message': 'Incorrect email or password.'}], 422)
        token = secrets.token_urlsafe(24)
        TOKENS[token] = email
        user['device'] = {'id': form.get('Device[deviceID]', ''), 'token': form.get('Device[deviceToken]', '')}
    return js({'access_token': token})


def signup(form):
    user = {'email': form.get('User[email]', '').strip(), 'password': form.get('User[password]', ''),
            'fio': form.get('UserInfo[fio]', '').strip(), 'city_id': form.get('UserInfo[city_id]', '').strip(),
            'phone': form.get('UserInfo[phone]', '').strip(), 'gender': '', 'shkola': '', 'age': '',
            'device': {'id': form.get('Device[deviceID]', ''), 'token': form.get('Device[deviceToken]', '')}}
    errors = []
    if not re.fullmatch(r'[^@\s]+@[^@\s]+\.[^@\s]+', user['email']):
        errors.append({'field': 'email', 'message': 'Email is not a valid email address.'})
    if len(user['password']) < 6:
        errors.append({'field': 'password', 'message': 'Password should contain at least 6 characters.'})
    if user['city_id'] and to_int(user['city_id']) not in {c['id'] for c in DATA['cities']}:
        errors.append({'field': 'city_id', 'message': 'City is invalid.'})
    with LOCK:
        if user['email'].lower() in USERS:
            errors.append({'field': 'email', 'message': 'This email address has already been taken.'})
        if errors:
            return js(errors, 422)
        USERS[user['email'].lower()] = user
    return js(user_json(user))


def reset(form):
    email = form.get('ResetForm[email]', '').strip().lower()
    with LOCK:
        if email not in USERS:
            return api_error(404, 'There is no user with this email address.')
        RESETS[email] = '%06d' % secrets.randbelow(1000000)
        return js({'code': RESETS[email]})


def banners():
    with LOCK:
        for b in DATA['banners']:
            SHOWS[b['id']] += 1
        return [{'id': b['id'], 'link': b['link'], 'shows': SHOWS[b['id']], 'image': b['image']}
                for b in DATA['banners']]


def paid_test_list(q):
    is_pay = to_int(q.get('is_pay'))
    return [{k: t[k] for k in ('id', 'category_id', 'active', 'is_pay', 'lang_id', 'time', 'is_mix', 'name', 'image')}
            | {'count': len(t['questions'])}
            for t in DATA['paid_tests'] if t['active'] and (is_pay is None or t['is_pay'] == is_pay)]


def paid_test(test_id):
    for t in DATA['paid_tests']:
        if t['id'] == test_id:
            return js({'id': t['id'], 'name': t['name'], 'time': t['time'], 'testQuestions': [
                {'quest': qn['quest'],
                 'answers': [{'answer': a, 'is_rules': 1 if n == qn['right'] else None}
                             for n, a in enumerate(qn['answers'])]}
                for qn in t['questions']]})
    return api_error(404, 'Test not found.')


def pay(method, q, headers):
    user = token_user(q, headers)
    if user is None:
        return api_error(401, 'Your request was made with invalid credentials.')
    email = user['email'].lower()
    with LOCK:
        if method == 'POST':
            PAID.setdefault(email, set()).add(q.get('device_id', ''))
        return js({'result': 'paid' if email in PAID else 'not_paid'})


def institutions(role, q):
    city_id = to_int(q.get('city_id', '0'))
    if city_id is None or to_int(q.get('is_export', '0')) is None:
        return api_error(400, 'city_id and is_export must be integers.')
    return js([{k: i[k] for k in ('id', 'name', 'address', 'phone', 'image')} for i in DATA['institutions']
               if i['role'] == role and (city_id == 0 or i['city_id'] == city_id)])


def rest_api(method, path, q, form, headers):
    p = path.strip('/')
    routes_post = {'auth/login': lambda: login(form), 'auth/signup': lambda: signup(form),
                   'auth/reset': lambda: reset(form)}
    if p in routes_post:
        return routes_post[p]() if method == 'POST' else api_error(405, 'Method Not Allowed. This URL can only handle: POST.')
    if p == 'user/pay':
        return pay(method, q, headers)
    if method != 'GET':
        return api_error(405, 'Method Not Allowed. This URL can only handle: GET.')
    if p == 'user/profile':
        user = token_user(q, headers)
        return js(user_json(user)) if user else api_error(401, 'Your request was made with invalid credentials.')
    if p == 'banner':
        return js(banners())
    if p == 'news':
        return js(sorted(DATA['news'], key=lambda n: n['create_at'], reverse=True))
    m = re.fullmatch(r'news/(\d+)', p)
    if m:
        found = [n for n in DATA['news'] if n['id'] == int(m.group(1))]
        return js(found[0]) if found else api_error(404, 'News not found.')
    if p == 'city':
        return js(DATA['cities'])
    if p == 'test':
        return js(paid_test_list(q))
    m = re.fullmatch(r'test-go/go/(\d+)', p)
    if m:
        return paid_test(int(m.group(1)))
    if p in ROLES:
        return institutions(p, q)
    return api_error(404, 'Page not found.')


def local(method, path, q, form, headers):
    if path.startswith('/api/v1/'):
        return rest_api(method, path[len('/api/v1/'):], q, form, headers)
    if path in ('/', '/mobile_api/public_html/', '/mobile_api/public_html'):   # mobile API: areas
        return js(DATA['areas']) if method == 'GET' else api_error(405, 'Method Not Allowed.')
    return api_error(404, 'Page not found.')


# ---------- quiz.example (modern.php, golos.php, add.php) and quiz-server.example (test.php) ----------

def quiz_item(x):
    answers = (list(x['answers']) + [''] * 8)[:8]
    return ([('id', x['id']), ('text', x['text'])] + [('answer-%d' % (n + 1), a) for n, a in enumerate(answers)]
            + [('otv', x['otv']), ('im', x.get('im', ''))])


def modern(q):
    """The next question of subject v that uid has not voted on yet; once all are voted on, the
    question with the fewest votes."""
    uid = q.get('uid', '')
    with LOCK:
        pool = [x for x in QUIZ if x['v'] == q.get('v')]
        fresh = [x for x in pool if x['id'] not in SEEN.get(uid, set())]
        pick = fresh[0] if fresh else min(pool, key=lambda x: (sum(VOTES.get(x['id'], {}).values()), x['id']),
                                          default=None)
        return xml('test', [quiz_item(pick)] if pick else [])


def golos(q):
    """Counts a vote g (1 right, 0 wrong, 2 don't know) on question id; replies with its counts."""
    qid, g = to_int(q.get('id')), q.get('g', '')
    if g not in ('0', '1', '2'):
        return text(400, 'g must be 0, 1 or 2')
    with LOCK:
        if qid not in {x['id'] for x in QUIZ}:
            return text(404, 'unknown question id')
        counts = VOTES.setdefault(qid, {'1': 0, '0': 0, '2': 0})
        counts[g] += 1
        SEEN.setdefault(q.get('uid', ''), set()).add(qid)
        return xml('golos', [[('id', qid), ('plus', counts['1']), ('minus', counts['0']), ('null', counts['2'])]], tag=None)


def add_question(form):
    answers = [form.get('answer-%d' % n, '').strip() for n in range(1, 9)]
    while answers and not answers[-1]:
        answers.pop()
    otv, text_ = form.get('otv', '').strip(), form.get('text', '').strip()
    problems = []
    if form.get('v') not in SUBJECTS:
        problems.append('unknown subject v')
    if not text_:
        problems.append('empty text')
    if sum(1 for a in answers if a) < 2:
        problems.append('fewer than two answers')
    if not otv or any(c not in '12345678' or int(c) > len(answers) or not answers[int(c) - 1]
                      for c in otv.replace(',', '')):
        problems.append('otv must list the numbers of filled answers')
    if problems:
        return xml('error', [[('message', '; '.join(problems))]], 400, None)
    with LOCK:
        qid = max([x['id'] for x in QUIZ] + [0]) + 1
        QUIZ.append({'id': qid, 'v': form['v'], 'text': text_, 'answers': answers, 'otv': otv, 'im': '',
                     'uid': form.get('uid', '')})
    return xml('add', [[('id', qid), ('status', 'ok')]], tag=None)


def quiz_host(method, path, q, form, headers):
    routes = {'/modern.php': ('GET', modern, q), '/golos.php': ('GET', golos, q), '/add.php': ('POST', add_question, form)}
    if path not in routes:
        return text(404, 'not found')
    allowed, handler, args = routes[path]
    return handler(args) if method == allowed else text(405, 'only %s' % allowed)


def test_host(method, path, q, form, headers):
    if path != '/test.php' or method != 'GET':
        return text(404, 'not found')
    return xml('test', [[('id', n + 1), ('text', t['text'])]
                        + [('answer-%d' % (k + 1), a) for k, a in enumerate((t['answers'] + [''] * 8)[:8])]
                        + [('otv', ','.join(str(o) for o in t['otv'])), ('im', t.get('im', ''))]
                        for n, t in enumerate(DATA['tests'].get(q.get('v', ''), []))])


# ---------- store.example, newsfeed.example, banners.example ----------

def store_host(method, path, q, form, headers):
    if path != '/get.php' or method != 'GET':
        return text(404, 'not found')
    fields = ('id', 'title', 'images', 'price')
    if q.get('method') == 'start':
        return xml('store', [[(k, s[k]) for k in fields] for s in DATA['store']], tag='cont')
    if q.get('method') == 'info':
        found = [s for s in DATA['store'] if str(s['id']) == q.get('id', '')]
        return (xml('store', [[(k, found[0][k]) for k in fields + ('info',)]], tag='cont') if found
                else text(404, 'no such item'))
    return text(400, 'method must be start or info')


def post_json(p):
    cat = [c for c in DATA['feed']['categories'] if c['id'] == p['category']]
    img = p.get('image', '')
    return {'id': p['id'], 'type': 'post', 'slug': 'post-%d' % p['id'], 'title': p['title'],
            'content': p['content'], 'excerpt': p['excerpt'], 'date': p['date'], 'categories': cat,
            'attachments': [{'id': p['id'] * 10, 'url': img, 'mime_type': 'image/png'}] if img else [],
            'thumbnail_images': ({'medium_large': {'url': img, 'width': 768, 'height': 432}}
                                 if img and p.get('thumb', True) else [])}


def posts_page(posts, q, extra):
    size, page = DATA['feed']['page_size'], max(to_int(q.get('page'), 1), 1)
    posts = sorted(posts, key=lambda p: p['date'], reverse=True)
    chunk = posts[(page - 1) * size:page * size]
    return js(dict(extra, status='ok', count=len(chunk), count_total=len(posts), pages=-(-len(posts) // size),
                   posts=[post_json(p) for p in chunk]))


def newsfeed_host(method, path, q, form, headers):
    """WordPress JSON-API style: ?json=1 / get_recent_posts, get_category_posts&id=, get_category_index."""
    if path != '/' or method != 'GET':
        return js({'status': 'error', 'error': 'Not found.'}, 404)
    cats, posts, kind = DATA['feed']['categories'], DATA['feed']['posts'], q.get('json')
    if kind in ('1', 'get_recent_posts'):
        return posts_page(posts, q, {})
    if kind == 'get_category_posts':
        cat = [c for c in cats if str(c['id']) == q.get('id', '')]
        if not cat:
            return js({'status': 'error', 'error': 'Not found.'}, 404)
        return posts_page([p for p in posts if p['category'] == cat[0]['id']], q, {'category': cat[0]})
    if kind == 'get_category_index':
        return js({'status': 'ok', 'count': len(cats), 'categories': [
            dict(c, description='', parent=0, post_count=sum(1 for p in posts if p['category'] == c['id']))
            for c in cats]})
    return js({'status': 'error', 'error': "Unknown method '%s'." % kind}, 400)


def banners_host(method, path, q, form, headers):
    if path.rstrip('/') == '/api/v1/banner' and method == 'GET':
        return js(banners())
    m = re.fullmatch(r'/go/(\d+)', path)
    found = [b for b in DATA['banners'] if m and b['id'] == int(m.group(1))]
    if not found:
        return text(404, 'not found')
    with LOCK:
        CLICKS[found[0]['id']] = CLICKS.get(found[0]['id'], 0) + 1
    title = escape(found[0]['title'])
    return text(200, '<html><head><title>%s</title></head><body><h1>%s</h1><img src="%s"></body></html>'
                % (title, title, found[0]['image']), 'text/html; charset=UTF-8')


HOSTS = {
    'quiz.example': quiz_host,
    'quiz-server.example': test_host,
    'store.example': store_host,
    'newsfeed.example': newsfeed_host,
    'banners.example': banners_host,
    'www.google.com': lambda m, path, *a: text(200, 'ok') if path == '/' else text(404, 'not found'),
    'img.example': lambda m, path, *a: png(path),
    'nash-yaroslavl.ru': lambda m, path, *a: png(path) if path == '/designe/no.jpg' else text(404, 'not found'),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer('GET')

    def do_POST(self):
        self.answer('POST')

    def do_HEAD(self):
        self.answer('HEAD')

    def do_CONNECT(self):
        self.reply(501, 'text/plain', b'CONNECT (https) is not served')

    def answer(self, method):
        url = urlsplit(self.path)
        host = (url.hostname if url.scheme else (self.headers.get('Host') or '').rsplit(':', 1)[0]).lower()
        q = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        form = {}
        length = to_int(self.headers.get('Content-Length'), 0)
        if length > 0:
            body = self.rfile.read(length).decode('utf-8', 'replace')
            if 'x-www-form-urlencoded' in (self.headers.get('Content-Type') or ''):
                form = {k: v[-1] for k, v in parse_qs(body, keep_blank_values=True).items()}
        route = local if host in LOCAL_HOSTS else HOSTS.get(host)
        if route is None:
            return self.reply(502, 'text/plain', ('no stand-in for host %s' % host).encode())
        try:
            status, ctype, body = route('GET' if method == 'HEAD' else method, url.path or '/', q, form, self.headers)
        except Exception as e:  # a bug here must not kill the connection silently
            status, ctype, body = text(500, 'server error: %r' % e)
        self.reply(status, ctype, b'' if method == 'HEAD' else body, len(body))

    def reply(self, status, ctype, body, length=None):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body) if length is None else length))
        self.send_header('Connection', 'close')
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):  # quiet: nobody reads the server's stderr
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
    server.daemon_threads = True
    print('ready', flush=True)
    server.serve_forever()
