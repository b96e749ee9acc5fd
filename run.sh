#!/bin/bash
# The start command: starts the server stand-in on this machine, then runs the app in Robolectric from the
# manifest's launcher activity (com.velvaria.ProgramRun), printing each screen it reaches and saving a PNG of it
# under run-out/.
set -e
cd "$(dirname "$0")"
port=${PORT:-8089}
mvn -B -ntp -q install -DskipTests
java -jar stubs/server/target/velvaria-stub-server-1.0.jar "$port" &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -ntp test -pl app -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Dvelvaria.api.root="http://127.0.0.1:$port" -Dvelvaria.run.out="$PWD/run-out" | grep -E 'SCREEN|saved|Tests run|ERROR|FAIL'
