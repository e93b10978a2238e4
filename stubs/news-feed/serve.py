# Stand-in for the news feed server: serves this folder on 127.0.0.1. The app reaches it as a
# proxy (http.proxyHost / http.proxyPort), so a request names an absolute URL; it is answered by
# its path, app/xml/news.xml.
import functools
import http.server
import os
import sys
import urllib.parse


class Handler(http.server.SimpleHTTPRequestHandler):
    def translate_path(self, path):
        return super().translate_path(urllib.parse.urlsplit(path).path)


port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
folder = os.path.dirname(os.path.abspath(__file__))
http.server.ThreadingHTTPServer(("127.0.0.1", port), functools.partial(Handler, directory=folder)).serve_forever()
