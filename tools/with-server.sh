#!/bin/bash
# Runs a command with the stubs/ replacement server up on 127.0.0.1:$STUB_PORT (default 8765):
# builds and starts the server unless one already answers there, runs the command, then stops the
# server it started. Example: bash tools/with-server.sh mvn -B test
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${STUB_PORT:-8765}
STARTED=
if ! curl -s -o /dev/null "http://127.0.0.1:$PORT/cyvolix/api/"; then
    mvn -q -B -f stubs/server/pom.xml compile
    mkdir -p target
    mvn -q -B -f stubs/server/pom.xml exec:java -Dport="$PORT" > target/stub-server.log 2>&1 &
    STARTED=$!
    trap "kill $STARTED 2>/dev/null || true" EXIT
    for _ in $(seq 1 120); do
        curl -s -o /dev/null "http://127.0.0.1:$PORT/cyvolix/api/" && break
        sleep 0.5
    done
fi
"$@" -Dstub.server="http://127.0.0.1:$PORT/cyvolix/api/"
