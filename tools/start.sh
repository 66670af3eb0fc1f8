#!/bin/bash
# Starts the app: the stubs/ server, then the launcher activity under Robolectric (its host here),
# writing a screenshot and the visible texts of each bottom tab to target/screen-N.png / .txt.
cd "$(dirname "$0")/.."
bash tools/with-server.sh mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
